package org.gallavik.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
######################################
Nom de la classe: XDATABASE
######################################
### DESCRIPTION
La classe abstraite est rédigée de manière à être extends par un bridge JDBC.
Les bridges JDBC actuellement supporté par les XSCI xLab sont:
  - JDBC-ODBC
Ainsi que d'autres en rapport avec la base de données SQL du bridge:
  - JDBC-MYSQL
Pour connaître précisément les bridges supportés lire la description de la Class
souhaité.

########### Opérateur de JDBC soit lié au SGBD !
Les requêtes suivante sont lié au SGBD, si l'une d'entre elle ne fonctionne pas
sur un SGBD, c'est soit qu'elle ne fonctionne pas (syntaxe) soit qu'elle n'est 
pas supportée par le SGBD, il convient de se tourner vers son support !

**/

public abstract class XDatabase implements XDatabaseInterface{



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
Constructeur pour la base de données qui n'a pas de serveur
@param database String
**/
public XDatabase(String database){
	this.databaseLocation = "";
	this.database = database;
	this.connected = false; // De base la connexion n'est pas établie
}

/**
Constructeur pour l'application de la classe à un serveur de données.
- ce constructeur est plus adapter pour travailler avec des bases de données distantes.
@param databaseLocation String
@param database String
**/
public XDatabase(String databaseLocation, String database){
	this.databaseLocation = databaseLocation;
	this.database = database;
	this.connected = false; // De base la connexion n'est pas établie
}





/**
Permet d'appeler la BD par un bridge JDBC.
Récupère la connexion établie par le PILOTE.
@param bridge String chemin d'accès aux bibliothèques de pilote du bridge
@param jdbc_protocol String
@param databaseLocation String Attention ce n'est pas un protocol mais une adresse IP, DNS, ou systeme de fichier
							ex: jdbc:odbc:xxxx or jdbc:mysql:3306:xxx
@param database String  Valeur de la base de donnée de chemin d'accés au système de fichier
@param user String
@param password String
@param commitFlag boolean true : commit automatique | false : nécessite un commit manuel
@return isConnected boolean
**/

public boolean connect(String bridge, String jdbc_protocol, String databaseLocation, String database, String user, String password, boolean commitFlag)
				throws ClassNotFoundException,  SQLException{
	// Loading the class named by bridge lets the driver register itself with DriverManager before
	// getConnection is called. If the class is missing, ClassNotFoundException reaches the caller
	// and no connection is stored.
	Class.forName(bridge);
	// The three parts are joined with no separator, so databaseLocation must supply everything
	// between the protocol and the database name. For example, "jdbc:odbc:" + "" + "Sales" gives
	// "jdbc:odbc:Sales".
	String connectionString = jdbc_protocol.concat(databaseLocation.concat(database));
	// Credentials are sent only when at least one of them is non-empty. A null user or password
	// throws NullPointerException here.
	if(user.equals("") && password.equals("")){
		connection = DriverManager.getConnection(connectionString);
	}else{
		connection = DriverManager.getConnection(connectionString, user, password);
	}

	// This line is reached only when getConnection returned without throwing. Any earlier
	// exception leaves the flag unchanged.
	connected =true;
	connection.setAutoCommit(commitFlag);
	return connected;
}




/**
Retourne à l'appelant le lien de connexion de type Connection
En générique afin de traiter toutes les sources de données.
@return connection
**/
public Connection getConnection(){
	// This returns null whenever the flag is false, even if a Connection object is still held, for
	// example after disconnect or setConnection.
	Connection result = null;
	if(isConnected()){
		result = connection;
	}
	return result;
}



/**
Execute une requête de type Select.
@param query String
@throw SQLException Si un SQLException est déclenché il doit être traité par l'appelant.
@return result contient les données neutraliser pour la classe.
**/
public Vector executeSelect(String query) throws SQLException{
    Vector result = new Vector();
    Statement stmt = null;
    ResultSet rs = null;
    int columns = 0;
    // This does not check the connected flag. It fails if no connection has been set.
    stmt = connection.createStatement();
    // The statement, and with it its ResultSet, is closed even when the query or a read fails.
    try {
    rs = stmt.executeQuery(query);

    ResultSetMetaData rsmd = rs.getMetaData();
    columns = rsmd.getColumnCount();


    while(rs.next()){
	    String[] records = new String[columns];
	    for(int i=0; i< columns; i++){
	        // JDBC columns are numbered from 1, so array slot i holds column i+1. SQL NULL becomes
	        // a null element. An empty result gives an empty Vector.
	        records[i] =  rs.getString(i+1);
	    }

    	result.add(records.clone());
    }

    rs.close();
    } finally {
    stmt.close();
    }
    return result;}


/**
Execute une requête Select préparée; les paramètres sont liés aux '?' dans l'ordre
(une valeur null est liée sous la forme "null").
@param query String
@param params String[]
@throw SQLException
@return result contient les données neutraliser pour la classe.
**/
private Vector executePreparedSelect(String query, String[] params) throws SQLException{
    Vector result = new Vector();
    PreparedStatement stmt = connection.prepareStatement(query);
    try {
    for(int i=0; i< params.length; i++){
        // Every '?' must receive a value, so params must match the placeholders in number and
        // order. A null element is bound as the text "null", not SQL NULL.
        stmt.setString(i+1, String.valueOf(params[i]));
    }
    ResultSet rs = stmt.executeQuery();

    int columns = rs.getMetaData().getColumnCount();

    while(rs.next()){
	    String[] records = new String[columns];
	    for(int i=0; i< columns; i++){
	        records[i] =  rs.getString(i+1);
	    }

    	result.add(records.clone());
    }

    rs.close();
    } finally {
    stmt.close();
    }
    return result;}


/**
Execute une requête de mise à jour préparée; les paramètres sont liés aux '?' dans l'ordre
(une valeur null est liée sous la forme SQL NULL).
@param query String
@param params String[]
@throw SQLException
@return result boolean
**/
private boolean executePreparedUpdate(String query, String[] params) throws SQLException{
    boolean result = false;
    PreparedStatement stmt = connection.prepareStatement(query);
    try {
    for(int i=0; i< params.length; i++){
        stmt.setString(i+1, params[i]);
    }
    stmt.executeUpdate();
	// True only means no exception was thrown. The affected row count is discarded, so an update
	// touching zero rows still returns true.
	result = true;
    } finally {
    stmt.close();
    }

return result;}


/**
Exécute une requête select de type:
SELECT $value FROM $table WHERE $whereField = '$whereValue'
- ce type de requête retourne qu'une seul valeur (possible juste pour les 
requêtes qui utilisent une clé unique pour le where).
@param value String
@param table String
@param whereField String
@whereValue String
@return result String value
@throw SQLException
**/
public String selectSingleValue(String value, String table, String whereField, String whereValue) throws SQLException{
	String result = null;
	// Only whereValue is bound as a parameter. Value, table and whereField become part of the SQL
	// text exactly as given.
	String query = new StringBuilder("SELECT ").append(value)
					.append(" FROM ").append(table)
					.append(" WHERE ").append(whereField)
					.append(" = ?").toString();
	// When not connected, no query runs and null is returned. The caller cannot tell this from a
	// missing row or a SQL NULL value.
	if(connected){
	Vector v = executePreparedSelect(query, new String[]{whereValue});
	    if(!v.isEmpty()){
	        // Only the first column of the first row is read. Any further rows are ignored.
	        String[] record = (String[]) v.elementAt(0); 
	        result = record[0];
	    }
	}
	return result;}



/**
Execute une requête select de type:
SELECT $value FROM $table WHERE $whereField1 = '$whereValue1' AND $whereField2 = '$whereValue2'
@param value String
@param table Sting
@param whereField1 String
@param whereValue1 String
@param whereField2 String
@param whereValue2 String
@return result String value
@throw SQLException
**/
public String selectSingleValueDoubleWhere(String value, String table, String whereField1, String whereValue1, String whereField2, String whereValue2) throws SQLException{
	String result = null;
	// Parameters are bound in the order whereValue1, then whereValue2, matching the two '?' from
	// left to right.
	String query = new StringBuilder("SELECT ").append(value)
					.append(" FROM ").append(table)
					.append(" WHERE ").append(whereField1)
					.append(" = ?")
					.append(" AND ")
					.append(whereField2)
					.append(" = ?").toString();

	if(connected){
	    Vector v = executePreparedSelect(query, new String[]{whereValue1, whereValue2});
	    if(!v.isEmpty()){
	        String[] record = (String[]) v.elementAt(0);
	        result = record[0];
	    }
	}
	return result;}




/**
Execute une requête de type INSERT, UPDATE, DELETE, RENAME, etc...
Une requête de statique est de type qui ne retourne pas de valeurs
@param query String
@return result boolean
@throw SQLException
**/
public boolean executeUpdate(String query) throws SQLException{
    boolean result = false;
    Statement stmt = null;
    stmt = connection.createStatement();
    try {
    stmt.executeUpdate(query);
	// As with the prepared variant, true only means no exception. The update count is discarded.
	result = true;
    } finally {
    stmt.close();
    }

return result;}




/**
Exécute une requête Update ou autre de type:
UPDATE $table set $field = '$value' where $whereField = '$whereValue'
@param field String
@param value String
@param table String
@param whereField String
@param whereValue String
@return result boolean
@throw SQLException
**/
public boolean updateSingleValue(String field, String value, String table, String whereField, String whereValue) throws SQLException{
	boolean result = false;
	String query = new StringBuilder("UPDATE ").append(table)
					.append(" set ").append(field)
					.append(" = ?")
					.append(" where ").append(whereField)
					.append(" = ?").toString();
	// When not connected, nothing is executed and false is returned.
	if(connected){
	    result = executePreparedUpdate(query, new String[]{value, whereValue});
	}
return result;}


/**
Execute une requête de type Create (à voir pour insert, update, etc...)
Cette fonction ne doit être utilisée pour les requêtes rendent des valeurs comme le select ou le count

@param query String
@return result boolean
@throw SQLException
**/
public boolean execute(String query) throws SQLException{
	boolean result = false;
	Statement stmt = null;
	stmt = connection.createStatement();
	// Statement.execute returns true only when the first result is a ResultSet. A successful
	// CREATE or INSERT therefore returns false.
	try {
	result = stmt.execute(query);
	} finally {
	stmt.close();
	}
return result;}



/**
Permet de valider les données désignées le jeu de transactions atomiques.
Validation explicite par la méthode COMMIT de la connection si et seulement si
la COMMIT MODE est DISABLED.
@throw SQLException
**/
public void executeAtomicTransactionsSet() throws SQLException{
	// In auto-commit mode each statement is already committed, and JDBC rejects an explicit commit
	// there, so commit is called only in manual mode.
	if(!connection.getAutoCommit()){
	    connection.commit();
	}
}


/**
Permet d'annuler le jeu de transactions.
Annulation explicite par la méthode ROLLBACK de la connection si et seulement si
la COMMIT MODE est DISABLED.
@throw SQLException
**/
public void cancelAtomicTransactionsSet() throws SQLException{
	if (!connection.getAutoCommit()){
	    connection.rollback();
	}
}

/**
Renvoie le status de la connexion entre la classe d'accès à la base de données
et la base de données en elle-même.
@return connected boolean
**/
public boolean isConnected(){
	return connected;
}



/**
Détruit la connexion entre la classe d'accès à la base de données et la base 
de données en elle-même (avec commit si le commit est manuel).
@throw SQLException
**/
public void disconnect() throws SQLException{
	// Pending work is committed before closing. If commit throws, the connection is not closed and
	// the flag stays true.
	if(!connection.getAutoCommit()){
		connection.commit();
	}
	connection.close();
	connected = false;
}



/**
Détruit la connexion entre la classe d'accès à la base de données et la base 
de données en elle-même (avec rollback si le commit est manuel).
@throw SQLException
**/
public void disconnectBad() throws SQLException{
	// Pending work is rolled back before closing, so nothing uncommitted survives.
	cancelAtomicTransactionsSet();
	connection.close();
	connected = false;
}

// Quelques Getters-Setters, l'étendre en fonction des variables de la classe

/**
Renvoie l'adresse de la base de données sous forme de chaine de caracteres
utilisée par la classe pour le connect
@return database String
**/
public String getDatabase() {
	return database;
}



/**
Recoit l'adresse de la base de données sous forme de chaine de caracteres
utilisée par la classe pour le connect
@param database String
**/
public void setDatabase(String database) {
	this.database = database;
}



/**
Renvoie le réseau ou le serveur contenant la base de données sous forme  de un bridge (DNS ou chaine de caracteres qui valide cette information...)
Exemple de valeur de databaseLocation pour MySQL: hostname+portnumber+"/" -> localhost3306/
Exemple de valeur de databaseLocation pour ODBC: vide -> chemin les bases de données sont forcément locale  car accès de type système de fichier

@return databaseLocation String
**/
public String getDatabaseLocation() {
	return databaseLocation;
}



/**
Reçoit le réseau ou le serveur contenant la base de données sous forme  de un bridge (DNS ou chaine de caracteres qui valide cette information...)
Exemple de valeur de databaseLocation pour MySQL: hostname + portnumber + "/" -> localhost:3306/
Exemple de valeur de databaseLocation pour ODBC: vide -> chemin les bases de données sont forcément locale car accès de type système de fichier
@param databaseLocation String
**/
public void setDatabaseLocation(String databaseLocation) {
	this.databaseLocation = databaseLocation;
}



/**
Dit si la connexion entre la base de données et l'abstraction à fonctionné
Permet d'éviter les requêtions si la connexion ne fonctionne pas.
@param connected boolean
**/
public void setConnected(boolean connected) {
	// The flag is independent of the Connection object. The subclasses' connect methods use this
	// setter to record success.
	this.connected = connected;
}



/**
Reçoit l'objet de connexion entre la base de données et la base de données en elle-même.
@param connection Connection
**/
public void setConnection(Connection connection) {
	// This does not change the connected flag, so getConnection still returns null until the flag
	// is set.
	this.connection = connection;
}



}
