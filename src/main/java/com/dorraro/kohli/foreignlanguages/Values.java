/*
 * Holds seven parallel arrays of eleven category labels each, one array per language, and
 * getCategories picks one by a two-letter code. The arrays share index order, so a category chosen
 * by position means the same thing in every language.
 */
package com.dorraro.kohli.foreignlanguages;

public class Values {

    /**
     * English labels and the fallback for any unmatched code. Position is the link across arrays:
     * index 2 is New Year here and Nuovo anno in it.
     */
    String[] en = new String[]{"Funny ",
            "Love ",
            "New Year ",
            "Sad ",
            "Nice ",
            "Man ",
            "Woman ",
            "Clever ",
            "Life ",
            "Jokes ",
            "Friend/Friendship "};
    String ru[] = new String[]{"смешно",
            "Люблю",
            "Новый год",
            "Грустный",
            "Ницца",
            "Человек / мальчики",
            "Женщина / девочки",
            "Умная",
            "Жизнь",
            "Шутки",
            "Друг / дружба"};
    String it[] = new String[]{"Divertente",
            "Amore",
            "Nuovo anno",
            "Triste",
            "Bello",
            "L'uomo / ragazzi",
            "Donna / ragazze",
            "Intelligente",
            "Vita",
            "scherzi",
            "Amico / amicizia"};
    String fr[] = new String[]{"Drôle",
            "Amour",
            "Nouvel An",
            "Triste",
            "Agréable",
            "Homme / garçons",
            "Femme / filles",
            "Intelligent",
            "La vie",
            "Blagues",
            "Ami / amitié"};
    String pt[] = new String[]{"Engraçado",
            "Ame",
            "Ano Novo",
            "Triste",
            "Agradável",
            "Homem / meninos",
            "Mulher / meninas",
            "Esperto",
            "Vida",
            "Piadas",
            "Amigo / amizade"};
    String de[] = new String[]{"Komisch",
            "Liebe",
            "Neujahr",
            "Traurig",
            "Nett",
            "Mann / Jungen",
            "Frau / Mädchen",
            "Klug",
            "Leben",
            "Witze",
            "Freund / Freundschaft"};
    String es[] = new String[]{"Gracioso",
            "Amor",
            "Año nuevo",
            "Triste",
            "Bonito",
            "Hombre / niños",
            "Mujer / chicas",
            "Inteligente",
            "Vida",
            "Chistes",
            "Amigo / amistad"};

    /**
     * Compares with equalsIgnoreCase, so "DE" and "de" both return de. Calling it on a null
     * language throws NullPointerException. The field's array itself is returned, not a copy, so a
     * caller that writes into it changes what later calls return.
     */
    String[] getCategories(String language){
        String result[];
        if(language.equalsIgnoreCase("es")){
            result = es;
        }else
        if(language.equalsIgnoreCase("ru")){
            result = ru;
        }else
        if(language.equalsIgnoreCase("it")){
            result = it;
        }else
        if(language.equalsIgnoreCase("fr")){
            result = fr;
        }else
        if(language.equalsIgnoreCase("pt")){
            result = pt;
        }else
        if(language.equalsIgnoreCase("de")){
            result = de;
        }else{
            // Reached for an empty string or any code other than the six listed, such as "en" or
            // "ja".
            result = en;
        }
        return result;
    }
}
