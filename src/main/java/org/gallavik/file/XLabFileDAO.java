package org.gallavik.file;

import org.gallavik.utilities.XLabUtilities;

/**
  La classe XLabFileDAO correspond à un DAO natif. Cette classe
  s'appuie sur le package Java.IO.  
  Attention ! par défaut toutes les méthodes et attribut sont 
  static(ou dépandent de cet attribut) et un objet n'est pas 
  nécessaire pour utiliser cette classe.
**/

public class XLabFileDAO {
	
	


	/**
	  Retourne le chemin du répertoire ou se situe l'application courante
	  @return result String
	**/
	public static String getUserDirectory(){
		String result = System.getProperty("user.dir");
		result = XLabUtilities.replace(result, "\\", "/");
		// A "/" is added only when the last character is not already "/", so callers can append a
		// file name directly, as in "/home/app" giving "/home/app/". An empty string has
		// lastIndexOf -1, equal to length - 1, so it stays empty.
		if(result.lastIndexOf("/") != result.length() -1){
			result = result.concat("/");
		}
		return result;
	}
	
}
