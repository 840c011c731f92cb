/*
 * Uses Gson to write objects to files as JSON and read them back, and to convert objects to and
 * from JSON strings. Every method catches its own errors, so callers get null or an unwritten file
 * rather than an exception.
 */
package com.example.samplesettingskohli;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;

public class JsonParser<T> {
	
	public void Serialize(T object, String pathToFile) {
		
		// Opening the PrintWriter creates or truncates the file, so each call replaces what was
		// there before.
		try (PrintWriter out = new PrintWriter(pathToFile)) {
		    out.println(new Gson().toJsonTree(object));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public T DeSerialize(String pathToFile, Class<T> classOfObject) {
		
		T ret = null;
		
		File textFile = new File(pathToFile);

		try (FileInputStream fis = new FileInputStream(textFile)) {

		    //Read text from file
		    // The buffer is sized to the file's length at this moment.
		    byte[] data = new byte[(int)textFile.length()];
		    fis.read(data);

		    // The bytes are read as UTF-8 text before Gson maps them onto the given class.
		    String s = new String(data, "UTF-8");
		    ret = new Gson().fromJson(s, classOfObject); //convert from string to object
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Stays null when the file is missing or unreadable, or when its text cannot be parsed.
		return ret;
	}
	
	public String ToJson(T object, String json)
	{
		String ret  = null;
		try {
			ret = new Gson().toJson(object);
		} catch (IllegalStateException jsonException) {

		} catch (JsonSyntaxException e) {

		}
		return ret;
	}
	
	public T FromJson(String json, Class<T> classOfObject)
	{
		T ret = null;
		try {
			ret  = new Gson().fromJson(json, classOfObject);
		} catch (IllegalStateException jsonException) {

		} catch (JsonSyntaxException e) {

		}
		return ret;
	}
	
}
