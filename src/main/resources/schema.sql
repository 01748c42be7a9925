create table DEPT (ID integer primary key, PARENT_ID integer, NAME varchar(50));
insert into DEPT values (1, null, 'Head Office');
insert into DEPT values (2, 1, 'Sales');
insert into DEPT values (3, 1, 'Research');
insert into DEPT values (4, 3, 'Labs');
insert into DEPT values (5, 9, 'Branch Office');
