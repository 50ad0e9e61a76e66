package org.gallavik.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
  La classe XLabFileManager s'appuie sur l'objet du package Java.IO File.  
  Elle permet surtout d'agir sur les fichiers et répertoires.
  Attention ! toutes les méthodes de la classe sont static et donc 
  nécessaire à l'appel de la méthode un objet n'est pas nécessaire.
**/

public class XLabFileManager{
	
	
	/**
	Extension des fichier zippé
	**/
	public static final String ZIPFILE_EXTENSION = ".zip";
	/**
	  Ce Slach permet d'aller chercher une information dans un dossier
	**/
	final public static String SLASH = "/"; 
	
	
	
	/**
	  Copie un fichier d'un répertoire à un autre avec un 
	  possibilité de renommer le fichier source.
	  @param srcDirPath String
	  @param srcFileName String
	  @param dstDirPath String
	  @param dstFileName String
	  @throw IOException
	  @return result boolean
	**/
	public static boolean copy(String srcDirPath, String srcFileName, String dstDirPath, String dstFileName) throws IOException{	
		boolean result = false;
		// The source path is plain concatenation, so srcDirPath must end with a separator. The
		// destination uses File(dir, name) and does not need one.
		String absSrcFileName = srcDirPath.concat(srcFileName);
		File srcFile = new File(absSrcFileName);
		File dstDir = new File(dstDirPath);
		File dstFile = new File(dstDir, dstFileName);
		
		copy(srcFile, dstFile);
		
		// True whenever the copy did not throw. Failures arrive only as IOException.
		result = true;
	return result;}


	/**
	  Cette fonction est essentielle à la précédente
	  elle se sert d'input et d'output stream afin de copier 
	  un fichier (méthode universelle).
	  @param src File
	  @param dst File
	  @throw IOException
	  @return result boolean
	**/
	public static boolean copy(File src, File dst) throws IOException{
		boolean result = false;		
	    // An existing destination file is truncated and overwritten. Both streams are closed even
	    // when reading or writing fails.
	    try (InputStream in = new FileInputStream(src);
	         OutputStream out = new FileOutputStream(dst)) {
	      byte[] buf = new byte[1024];
	      int len;
	      while ((len = in.read(buf)) > 0){
	        out.write(buf, 0, len);
	      }
	      out.flush();
	    }
	    result = true;    
	return result;}
	
	
	
	
	
	
	/**
	  Crée un fichier en spécifiant le dossier. 
	  Spécifique pour les écritures.
	  @param dirPath String
	  @param fileName String
	  @param fileContent String
	  @throw IOException
	  @return result boolean
	**/
	public static boolean create(String dirPath,  String fileName, String fileContent) throws IOException{	
		boolean result = false;
		String absFileName = dirPath.concat(fileName);
		result = create(absFileName, fileContent);
	return result;}


	/**
	  Crée un fichier à partir de son chemin absolu. 
	  Spécifique pour les écritures.
	  @param absFileName String
	  @param fileContent String
	  @throw IOException
	  @return result boolean
	**/
	public static boolean create(String absFileName, String fileContent) throws IOException{	
		boolean result = false;
		File outputFile = new File(absFileName);
		// createNewFile returns false when the file already exists, but the content is still
		// written over it. False therefore means an existing file was replaced, not a failure.
		result = outputFile.createNewFile();
		// The writer is closed even when writing fails.
		try (FileWriter out = new FileWriter(outputFile)) {
			out.write(fileContent);
			out.flush();
		}
	return result;}
	
	
	/**
	  Crée un répertoire.
	  @param absDirName String
	  @return result boolean
	**/
	public static boolean createDir(String absDirName){	
	// False if the directory exists or its parent is missing. createManyDirs creates missing
	// parents.
	return new File(absDirName).mkdir();}
	
	
	/**
	  Crée un ensemble de répertoire.
	  @param absDirsPath String
	  @return result boolean
	**/
	public static boolean createManyDirs(String absDirsPath){	
	return new File(absDirsPath).mkdirs();}


/**
	  suppression d'un fichier ou d'un répertoire (avec son contenu). 
	  Spécifique pour la suppression.
	  @param srcStr String
	  @return result boolean
	**/
	public static boolean delete(String srcStr){	
		boolean result;
		try{
			// Only one trailing slash is removed before building the File.
			srcStr = removeFinalSlash(srcStr);
			File src = new File(srcStr);
			delete(src);
			// True whenever no IOException occurs, including when the path did not exist or a
			// deletion silently failed, because File.delete results are ignored.
			result = true;
		}catch(IOException e){
			result = false;
			e.printStackTrace();
		}
	return result;}
	
	/**
	  suppression d'un fichier ou d'un répertoire, récursivement pour le contenu d'un répertoire. 
	  @param file File
	  @throw IOException
	**/
	public static void delete(File file) throws IOException{	
		if(file.isDirectory()){

			// A directory is emptied recursively before it is deleted, because File.delete refuses
			// non-empty directories.
			if(file.list().length==0){

				file.delete();
			}else{
				String files[] = file.list();
				for (String temp : files) {
					File fileDelete = new File(file, temp);

					delete(fileDelete);
				}

				// Checked again because some children may not have been removed. In that case the
				// directory is left in place.
				if(file.list().length==0){
					file.delete();
				}
			}
			
		}else{
			file.delete();
		}
	}
	
	
	/**
	  Indique si le chemin désigne un fichier ou un répertoire existant
	  @param srcStr String
	  @return result boolean
	**/
	public static boolean isFileOrDirectoryPresent(String srcStr){	
		boolean result = false;
		File src = new File(srcStr);
		// False for a path that does not exist.
		if (src.isFile() || src.isDirectory()){
			result = true;
		}
	return result;}
	
	
	
	/**
	  Déplacement d'un fichier se trouvant dans un répertoire dans un autre 
	  tout en pouvant le renommé ou non
	  @param srcDirPath String
	  @param srcFileName String
	  @param dstDirPath String
	  @param dstFileName String
	  @return result boolean
	**/
	public static boolean move(String srcDirPath, String srcFileName, String dstDirPath, String dstFileName){	
		boolean result = false;
		// The source path is plain concatenation, so srcDirPath must end with a separator.
		String absFileName = srcDirPath.concat(srcFileName);
		File file = new File(absFileName);
		File dir = new File(dstDirPath);
		File absNewFile = new File(dir, dstFileName);
		result = rename(file, absNewFile);
	return result;}
	
	
	/**
	  Déplacement d'un fichier se trouvant dans un répertoire dans un autre 
	  ATTENTION LE NOM DU FICHIER RESTE LE MÊME
	  @param absFileName String
	  @param destinationDir String
	  @return result boolean
	**/
	public static boolean move(String absFileName, String destinationDir){	
		boolean result = false;
		
		// Old name
		File absOldFile = new File(absFileName);
		// Destination Folder
		File dir = new File(destinationDir);
		// New File name
		File absNewFile = new File(dir, absOldFile.getName());
		
		result = rename(absOldFile, absNewFile);
	return result;}
	
	
	
	
	
	/**
	  Rénomme ou déplace un fichier se trouvant dans un répertoire dans un autre 
	  @param absOldFile File
	  @param absNewFile File
	  @return result boolean
	**/
	public static boolean rename(File absOldFile, File absNewFile){	
	// renameTo reports failure by returning false, never by throwing. Whether it can move across
	// file systems depends on the platform.
	return absOldFile.renameTo(absNewFile);}
	
	
	/**
	  Rénomme ou déplace un fichier. La conversion en File s'opére 
	  @param absOldFile String
	  @param absNewFile String
	  @return result boolean
	**/
	public static boolean rename(String absOldFile, String absNewFile){	
		File oldFile = new File(absOldFile);
		File newFile = new File(absNewFile);
		return rename(oldFile, newFile); }


	/**
	  Retourne la liste de fichiers d'une extension donnée
	  @param absoluteFileDir String
	  @param extension String
	  @return fileList Vector
	**/
	public static Vector<String> getFileList(String absoluteFileDir, String extension){
		Vector<String> fileList = new Vector<String>();
		File dir = new File(absoluteFileDir);
		String[] children = dir.list();
		// list() returns null when the path is not a readable directory. An empty Vector is then
		// returned.
		if ( children != null) {
			  for (int i=0; i<children.length; i++) {		   
				  
			    // The extension is given without a dot and matches only exactly as passed or fully
			    // upper-cased. With "txt", "a.txt" and "a.TXT" match but "a.Txt" does not.
			    if(children[i].endsWith(".".concat(extension))){
			    	fileList.add(children[i]);
			    }else if(children[i].endsWith(".".concat(extension.toUpperCase()))){
			    	fileList.add(children[i]);
			    }
			  }
		}
	return fileList;}
	
	
	/**
	  Retourne la liste de fichiers de tous les fichiers
	  @param absoluteFileDir String
	  @return fileList Vector
	**/
	public static Vector<String> getFileList(String absoluteFileDir){
		Vector<String> fileList = new Vector<String>();
		File dir = new File(absoluteFileDir);
		String[] children = dir.list();
		if ( children != null) {
			  for (int i=0; i<children.length; i++) {			   
			    fileList.add(children[i]);
			  }
		}
	return fileList;}

	
	/**
	  Retourne l'extension d'un fichier
	  @param fileName String
	  @return result String
	**/
	public static String getFileExtension(String fileName){		
		String result = "";
		// The result keeps the dot: "a.b.txt" gives ".txt". A name without a dot gives lastIndexOf
		// -1 and substring throws StringIndexOutOfBoundsException.
		int start = fileName.lastIndexOf(".");
		int end = fileName.length();
		result = fileName.substring(start, end);
	return result;}	

	
	/**
	  Vire l'extension d'un fichier
	  @param fileName String
	  @return result String
	**/
	public static String removeFileExtension(String fileName){		
		String result = "";
		int start = 0;
		// This cuts at the last dot: "a.b.txt" gives "a.b". A name without a dot is returned whole.
		int end = fileName.lastIndexOf(".");
		if (end < 0)
			end = fileName.length();
		result = fileName.substring(start, end);
	return result;}
	
	
	
	/**
	  Normalize l'extension d'un fichier (enlève les majuscules)
	  @param fileName String
	  @return result String
	**/
	public static String normalizeFileExtension(String fileName){		
		String result = "";
		
		int start = fileName.lastIndexOf(".");
		int end = fileName.length();
		String ext = fileName.substring(start, end).toLowerCase();
		
		// Only the part after the last dot is lower-cased: "Photo.JPG" gives "Photo.jpg".
		result = removeFileExtension(fileName).concat(ext);
		
	return result;}
	
	
	/**
	  Compresse un fichier dans une archive zip contenant une seule entrée.
	  @param absZipFileName String
	  @param absInputFileName String
	  @param outputFileName String nom de l'entrée dans l'archive
	  @throw IOException
	**/
	public static void zip(String absZipFileName, String absInputFileName, String outputFileName) throws IOException{	
		 // An existing archive at absZipFileName is overwritten. The entry name comes from
		 // outputFileName, not from the input path. The input is opened first, so a missing input
		 // leaves no archive, and both streams are closed even when reading or writing fails.
	     int count;
	     byte data[] = new byte[1000];
	     try (BufferedInputStream in = new BufferedInputStream(
	    		  new FileInputStream(absInputFileName));
	          ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream( new FileOutputStream(absZipFileName)))) {
	      out.putNextEntry(new ZipEntry(outputFileName));
	     
	      // read returns -1 only at end of file, and count bytes are written each time.
	      while ((count = in.read(data, 0, 1000)) != -1) {
	    	  out.write(data, 0, count);
	      }
	      out.flush();
	     }
	}

	
	/**
	  Zip Easy zip un fichier
	  --exemple: monFichier.txt deviendra monFichier.zip
	  @param  absInputFileName String
	  @throw IOException
	  @return result String
	**/
	public static String zipEasy(String absInputFileName) throws IOException{		
		String absDirPath = "", inputFileName = "", outputFileName = "", zipFileName = "", absZipFileName = "";
		// Get the directory path
		absDirPath = getAbsDirPath(absInputFileName);
		// Get the Input file name
		inputFileName = getFileNameFromPath(absInputFileName);
		// Output file name
		outputFileName = inputFileName;
		// ZipFilename
		zipFileName = removeFileExtension(outputFileName).concat(ZIPFILE_EXTENSION);
		// Absolut Zip File Name 
		absZipFileName = absDirPath.concat(zipFileName);
		
		zip( absZipFileName,  absInputFileName,  outputFileName);
		return zipFileName;
	}
	/**
	  Méthode d'extraction du dossier d'un chemin (avec le slash final)
	  @param absFileName String
	  @return directory String
	**/
	public static String getAbsDirPath(String absFileName){
		// "/a/b/c.txt" gives "/a/b/". Only "/" is recognised, so a path without one gives "".
		return absFileName.substring(0, absFileName.lastIndexOf(SLASH)+1);
	}
	
	/**
	  Méthode d'extraction du nom du fichier à partir chemin 
	  @param absFileName String
	  @return result String
	**/
	public static String getFileNameFromPath(String absFileName){
			// "/a/b/c.txt" gives "c.txt". A path without "/" is returned whole.
			return absFileName.substring(absFileName.lastIndexOf(SLASH)+1, absFileName.length());

	}
	
	
	/**
	  Ajoute un slash final au chemin s'il est absent
	  @param path String
	  @return result String
	**/
	public static String addFinalSlash(String path){
					
		if(!path.endsWith(SLASH))
			return path.concat(SLASH);
		else return path;
	}
	
	/**
	  Retire le slash final du chemin s'il est présent
	  @param path String
	  @return result String
	**/
	public static String removeFinalSlash(String path){
					
		// Exactly one trailing slash is dropped: "a//" gives "a/" and "/" gives "".
		if(path.endsWith(SLASH))
			return path.substring(0, path.lastIndexOf(SLASH));
		else return path;
	}
	
	
	
	
	
}
