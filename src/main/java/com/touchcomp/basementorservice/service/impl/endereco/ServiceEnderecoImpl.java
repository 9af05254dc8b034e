package com.touchcomp.basementorservice.service.impl.endereco;

import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorenderecos.ConfHibernateEnderecos;
import com.touchcomp.basementorenderecos.model.LogradouroCep;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** Addresses by postal code, from the CEP store; the city comes from the main store by its IBGE code. */
@Service
public class ServiceEnderecoImpl {

    @Autowired
    private ServiceCidadeImpl serviceCidade;

    /** The street of the CEP (digits only count), or null when the store does not know it. */
    public ImplLogradouro getLogroudroByCep(String cep, Empresa empresa) {
        if (cep == null) {
            return null;
        }
        String digitos = cep.replaceAll("\\D", "");
        LogradouroCep l;
        try (Session s = ConfHibernateEnderecos.getSessionFactory().openSession()) {
            l = s.get(LogradouroCep.class, digitos);
        }
        if (l == null) {
            return null;
        }
        ImplLogradouro ret = new ImplLogradouro();
        ret.setLogradouro(l.getLogradouro());
        ret.setBairro(l.getBairro());
        ret.setCidade(serviceCidade.getByCodigoIBGECompleto(l.getCodigoIbgeCidade()));
        return ret;
    }
}
