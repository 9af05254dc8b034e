package com.touchcomp.basementorservice.components.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamOrdemServicoColeta;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import java.util.Date;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/** Readings (meter, odometer) of the equipment, each tied to the previous one. */
@Component
public class CompColeta {

    @Autowired
    private ServiceColetaImpl serviceColeta;

    /** The reading a service-order closing records for one control point. */
    public Coleta getColeta(FechamentoOrdemServico fechamento, FechamOrdemServicoColeta fechamColeta) {
        Equipamento equipamento = fechamento.getOrdemServico().getEquipamento();
        Coleta c = fechamColeta.getColeta() != null ? fechamColeta.getColeta()
                : getColeta(equipamento, fechamColeta.getTipoPontoControle(), fechamento.getEmpresa());
        c.setDataHoraColeta(fechamColeta.getDataHoraColeta());
        c.setValorColeta(fechamColeta.getValorColeta() == null ? null : ((Number) fechamColeta.getValorColeta()).intValue());
        acumular(c);
        return c;
    }

    /** A new reading of the equipment at the control point, following the last one. */
    public Coleta getColeta(Equipamento equipamento, TipoPontoControle tipo, Empresa empresa) {
        Coleta anterior = serviceColeta.findColetaAnterior(equipamento, tipo);
        Coleta c = new Coleta();
        c.setAtivo(equipamento);
        c.setTipoPontoControle(tipo);
        c.setEmpresa(empresa);
        c.setColetaAnterior(anterior);
        c.setNumeroColeta(anterior == null || anterior.getNumeroColeta() == null ? 1 : anterior.getNumeroColeta() + 1);
        c.setDataCadastro(new Date());
        c.setDataHoraColeta(new Date());
        return c;
    }

    /** A reading for an equipment that follows its parent's: same time and value. */
    public Coleta getNovaColetaColetaPai(Coleta pai, Equipamento equipamento, TipoPontoControle tipo, Empresa empresa) {
        Coleta c = getColeta(equipamento, tipo, empresa);
        c.setDataHoraColeta(pai.getDataHoraColeta());
        c.setValorColeta(pai.getValorColeta());
        acumular(c);
        return c;
    }

    /** Accumulated value: the previous accumulated plus what the meter moved since the previous reading. */
    private void acumular(Coleta c) {
        Coleta ant = c.getColetaAnterior();
        double anterior = ant == null || ant.getValorColeta() == null ? 0.0 : ant.getValorColeta();
        double acumulado = ant == null || ant.getValorAcumulado() == null ? 0.0 : ant.getValorAcumulado();
        double atual = c.getValorColeta() == null ? anterior : c.getValorColeta();
        c.setValorAcumulado((int) Math.round(acumulado + Math.max(0.0, atual - anterior)));
    }
}
