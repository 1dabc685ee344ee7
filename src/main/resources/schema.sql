CREATE TABLE users (id INT PRIMARY KEY, first_name VARCHAR, second_name VARCHAR, surname VARCHAR, age INT);
