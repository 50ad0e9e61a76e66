package org.gallavik.db;

import java.sql.SQLException;

/**
######################################
Nom de la classe: XMYSQL
######################################
### DESCRIPTION

### Bridge
JDBC - MYSQL

### Dépendance(s)
MysqlConnector-Java

**/


public class XMYSQL extends XDatabase{


/**
Constante représentant la chaîne propre au bridge JDBC-MYSQL (chemin du connecteur)
**/
private final String BRIDGE_JDBCMYSQL = "com.mysql.jdbc.Driver";  // Permet d'indiquer le bon pilote d'accès JDBC
/**
Constante représentant la chaîne propre au bridge JDBC-PREFIX (préparation du JDBC)
**/
private final String PREFIX_JDBCMYSQL = "jdbc:mysql:";  // Préfixe de l'URL de connexion JDBC




/**
Constructeur de la classe
@param location String Chemin réseau ou URL du serveur MySQL
@param database String Name of database
**/
public XMYSQL(String location, String database){
	super(location, database);
}



/**
Prise connexion sur le serveur SQL defini dans XDATABASE, commit automatique
@param user String User the database
@param password String Password of the user
@return connected boolean informe de la réussite de la connexion
@throw ClassNotFoundException
@throw SQLException
**/
@Override
public boolean connect(String user, String password) throws ClassNotFoundException, SQLException{
	// The two-argument form always uses auto-commit.
	return connect(user, password, true);
}




/**
Prise connexion sur le serveur SQL defini dans XDATABASE
@param user String User the database
@param password String Password of the user
@param commitFlag boolean Permet de définir si le commit est manuel ou non, true signifie commit automatique 
@return connected boolean
@throw ClassNotFoundException
@throw SQLException
**/
public boolean connect(String user, String password, boolean commitFlag) throws ClassNotFoundException, SQLException{
	// The inherited connect either returns true or throws. The flag is set only on success and
	// keeps its previous value on an exception. The URL is the prefix, then the location, then the
	// database name, with nothing in between.
	super.setConnected(super.connect(BRIDGE_JDBCMYSQL, PREFIX_JDBCMYSQL, super.getDatabaseLocation(), super.getDatabase(),user, password, commitFlag));
return isConnected();}


}
