/*
 * Maps DAPI_RESSARCIMENTO_ST rows, each tying a numeric value to a DAPI generation record and a
 * CFOP. The key comes from its own sequence and drives equals, hashCode and toString. The three
 * data fields are declared after those methods but are mapped by JPA the same way as fields
 * declared first.
 */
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "DAPI_RESSARCIMENTO_ST")
public class DapiRessarcimentoST implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DAPI_RESSARCIMENTO_ST")
    @SequenceGenerator(name = "GEN_DAPI_RESSARCIMENTO_ST", sequenceName = "GEN_DAPI_RESSARCIMENTO_ST", allocationSize = 1)
    @Column(name = "ID_DAPI_RESSARCIMENTO_ST")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id here makes the result false for any object other than this exact reference.
        if (!(obj instanceof DapiRessarcimentoST) || identificador == null) {
            return false;
        }
        return identificador.equals(((DapiRessarcimentoST) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while unsaved and follows the id afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" until an id is assigned.
        return String.valueOf(identificador);
    }

    /**
     * Lazy, so the generation record may be loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERACAO_DAPI")
    private GeracaoDapi geracaoDapi;

    /**
     * No fetch type is given, so the ManyToOne default of eager applies and the CFOP is loaded
     * together with this row.
     */
    @ManyToOne
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    /**
     * Starts at 0.0, so an instance saved without calling setValor writes zero rather than null.
     * setValor still accepts null.
     */
    @Column(name = "VALOR")
    private Double valor = 0.0;

    public GeracaoDapi getGeracaoDapi() {
        return geracaoDapi;
    }

    public void setGeracaoDapi(GeracaoDapi geracaoDapi) {
        this.geracaoDapi = geracaoDapi;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
