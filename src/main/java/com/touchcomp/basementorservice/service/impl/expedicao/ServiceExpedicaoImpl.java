package com.touchcomp.basementorservice.service.impl.expedicao;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceExpedicaoImpl extends ServiceGenericEntityImpl<Expedicao> {

    public ServiceExpedicaoImpl() {
        super(Expedicao.class);
    }

    /** Saves the shipments and writes them at once, so what follows reads them back. */
    public void saveOrUpdateFlush(List<Expedicao> expedicoes) {
        saveOrUpdate(expedicoes);
        getSession().flush();
    }
}
