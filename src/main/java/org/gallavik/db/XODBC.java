package org.gallavik.db;

import java.sql.Connection;
import java.sql.SQLException;

/**
######################################
Nom de la classe: XODBC
######################################
### DESCRIPTION

### Bridge
JDBC - ODBC

### Dépendance(s)
Sun-JDBC-ODBC

**/


public class XODBC extends XDatabase{


/**
var private destinée à retenir la connexion JDBC
**/
private Connection connection;


/**
var private destinée à retenir le nom de la base de données ou DNS en cas d'ODBC utilisé
**/
private String database;

/**
var private destinée à retenir le systeme de fichier ou le serveur qui héberge la base de données
**/
private String databaseLocation;


/**
Constitue une monétisation du l'état de la connexion
**/
private boolean connected;

/**
Constante représentant la chaîne propre au bridge JDBC-ODBC (chemin du connecteur)
**/
private final String BRIDGE_JDBCODBC = "sun.jdbc.odbc.JdbcOdbcDriver";  // Permet d'indiquer le bon pilote d'accès JDBC
/**
Constante représentant la chaîne propre au bridge JDBC-PREFIX (préparation du JDBC)
**/
private final String PREFIX_JDBCODBC = "jdbc:odbc:";  // Préfixe de l'URL de connexion JDBC




/**
Constructeur du XODBC à utiliser si la bd est local ou que l'on ne souhaite pas préciser le chemin. // juste le DSN
@param database String Nom de la connexion odbc
**/
public XODBC(String database){
	// The location is "", so the URL is just the prefix followed by the data source name.
	super(database);
}

/**
Constructeur du XODBC à utiliser si l'on souhaite préciser le chemin.
@param databaseLocation String Chemin de la base de données
@param database String Nom de la connexion odbc
**/
public XODBC(String databaseLocation, String database){
	super(databaseLocation, database);
}



/**
Prise connexion sur le DNS de  XDATABASE, commit automatique
@return connected boolean
@throw ClassNotFoundException
@throw SQLException
**/
public boolean connect() throws ClassNotFoundException, SQLException{
	// The no-argument form always uses auto-commit.
	return connect(true);
}



/**
Prise connexion sur le DNS de  XDATABASE
@param commitFlag boolean Permet de définir si le commit est manuel ou non, true signifie commit automatique 
@return connected boolean
@throw ClassNotFoundException
@throw SQLException
**/
public boolean connect(boolean commitFlag) throws ClassNotFoundException, SQLException{
	// Empty user and password make the inherited connect call the DriverManager overload that
	// takes no credentials.
	super.setConnected(super.connect(BRIDGE_JDBCODBC, PREFIX_JDBCODBC, super.getDatabaseLocation(), super.getDatabase(),"", "", commitFlag));
return isConnected();}




/**
Prise connexion sur le DNS de  XDATABASE
Seuls un utilisateur et un mot de passe vides sont acceptés, sinon renvoie false.
@return connected boolean
@throw ClassNotFoundException
@throw SQLException
**/
@Override
public boolean connect(String user, String password) throws ClassNotFoundException, SQLException{
	// Any non-empty user or password returns false without attempting a connection and without
	// touching the connected flag. A null argument throws NullPointerException.
	if(user.equals("") && password.equals("")){
		return connect(true);
	}else{
		return false;
	}
}





}
