package bingo.dataservice.spring;
