package com.touchcomp.basementorservice.service.interfaces;

import org.springframework.stereotype.Service;

@Service
public class ServiceLoteFabricacao {
}
