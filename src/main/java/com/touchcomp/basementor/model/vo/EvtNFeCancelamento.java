package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "EVT_N_FE_CANCELAMENTO")
public class EvtNFeCancelamento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVT_N_FE_CANCELAMENTO")
    @SequenceGenerator(name = "GEN_EVT_N_FE_CANCELAMENTO", sequenceName = "GEN_EVT_N_FE_CANCELAMENTO", allocationSize = 1)
    @Column(name = "ID_EVT_N_FE_CANCELAMENTO")
    private Long identificador;

    @Lob
    private String justificativaEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    @Column(length = 100)
    private String nrProtocolo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getJustificativaEvento() {
        return justificativaEvento;
    }

    public void setJustificativaEvento(String justificativaEvento) {
        this.justificativaEvento = justificativaEvento;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EvtNFeCancelamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((EvtNFeCancelamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
