package com.dorraro.kohli.foreignlanguages;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the files of an asset folder into a folder on storage.
 */
public class CopytoData
{
	Context mContext;

	public CopytoData(Context context)
	{
		mContext = context;
	}

	/**
	 * Copies every file of the asset folder `from` into the folder `to`, making it first. Returns
	 * false when a file could not be copied.
	 */
	boolean copyAssetFolder(AssetManager assetManager, String from, String to)
	{
		try
		{
			String[] files = assetManager.list(from);
			new File(to).mkdirs();
			for (String file : files)
			{
				InputStream in = assetManager.open(from + File.separator + file);
				OutputStream out = new FileOutputStream(to + File.separator + file);
				byte[] buffer = new byte[1024];
				int read;
				while ((read = in.read(buffer)) != -1)
					out.write(buffer, 0, read);
				in.close();
				out.close();
			}
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
