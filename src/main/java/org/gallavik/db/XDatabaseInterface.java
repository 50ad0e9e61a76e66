package org.gallavik.db;

import java.sql.SQLException;

/**
######################################
Nom de la classe: XDATABASEINTERFACE
######################################
### DESCRIPTION
Cette interface correspond à un XSCI de base de données.
Elle expose la méthode connect.
**/
public interface XDatabaseInterface{




/**
Permet de connecter la classe à sa base de donné.
@param user String
@param password String
@return connected boolean
**/
public boolean connect(String user, String password) throws ClassNotFoundException,  SQLException;



}
