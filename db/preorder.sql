-- Schema of the preorder gateway: the PREORDSEQ sequence that numbers the requests and the
-- PREORDER_REQUEST table that CreatePreOrderRequestEntry logs them in.
-- Loaded as the database's root user into MariaDB, which stands in for the Oracle server and runs
-- the gateway's SQL in sql_mode=ORACLE; it can be loaded again without error.
CREATE DATABASE IF NOT EXISTS preorder;
CREATE USER IF NOT EXISTS 'preorder'@'127.0.0.1' IDENTIFIED BY 'preorder';
CREATE USER IF NOT EXISTS 'preorder'@'localhost' IDENTIFIED BY 'preorder';
GRANT SELECT, INSERT ON preorder.* TO 'preorder'@'127.0.0.1';
GRANT SELECT, INSERT ON preorder.* TO 'preorder'@'localhost';

USE preorder;
SET sql_mode = 'ORACLE';

CREATE SEQUENCE IF NOT EXISTS PREORDSEQ START WITH 1 INCREMENT BY 1 MAXVALUE 999999999 CYCLE;

CREATE TABLE IF NOT EXISTS PREORDER_REQUEST (
	REQUESTTYPE VARCHAR2(20),
	TXNUM       VARCHAR2(20),
	TN          VARCHAR2(20),
	SOURCE      VARCHAR2(20),
	CCNA        VARCHAR2(20),
	CC          VARCHAR2(20),
	STATE       VARCHAR2(20),
	ZIP         VARCHAR2(20),
	SAPR        VARCHAR2(20),
	SANO        VARCHAR2(20),
	SASF        VARCHAR2(20),
	SASD        VARCHAR2(20),
	SASN        VARCHAR2(60),
	SATH        VARCHAR2(20),
	SASS        VARCHAR2(20),
	LD1         VARCHAR2(20),
	LV1         VARCHAR2(20),
	LD2         VARCHAR2(20),
	LV2         VARCHAR2(20),
	LD3         VARCHAR2(20),
	LV3         VARCHAR2(20),
	CITY        VARCHAR2(40),
	REMARKS     VARCHAR2(100)
);
