package com.touchcomp.basementorservice.service.impl.cte;

import org.springframework.stereotype.Service;

@Service
public class ServiceCteXMLImpl {
}
