create table check_list_station (code varchar(32) primary key, name varchar(64));
insert into check_list_station values ('bj', '北京站');
create table skate_bj (c1 varchar(64), c2 varchar(64), c3 varchar(64), c4 varchar(64), c5 varchar(64), c6 varchar(64), c7 varchar(64), c8 varchar(64));
