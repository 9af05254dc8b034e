package com.touchcomp.basementorservice.service.impl.serialsistema;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import org.springframework.stereotype.Service;

@Service
public class ServiceSerialSistemaImpl extends ServiceGenericEntityImpl<SerialSistema> {

    public ServiceSerialSistemaImpl() {
        super(SerialSistema.class);
    }

    /** The stored serial record with the key for the company, if one was entered before. */
    public SerialSistema getSerial(String chave, Empresa empresa) {
        return first("from SerialSistema s where s.chave = :chave and s.empresa = :empresa", "chave", chave, "empresa", empresa);
    }
}
