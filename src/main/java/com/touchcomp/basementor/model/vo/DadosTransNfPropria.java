/*
 * Maps the DADOS_TRANS_NF_PROPRIA table as a JPA entity holding a vehicle plate and links to a
 * freight type and a carrier. The sequence-assigned identificador is the only field that equals,
 * hashCode and toString read. As a result, two distinct instances compare equal only once both
 * carry the same non-null key.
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
@Table(name = "DADOS_TRANS_NF_PROPRIA")
public class DadosTransNfPropria implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes every insert take the next database sequence value directly, rather
     * than reserving a block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DADOS_TRANS_NF_PROPRIA")
    @SequenceGenerator(name = "GEN_DADOS_TRANS_NF_PROPRIA", sequenceName = "GEN_DADOS_TRANS_NF_PROPRIA", allocationSize = 1)
    @Column(name = "ID_DADOS_TRANS_NF_PROPRIA")
    private Long identificador;

    /**
     * The length of 100 is the declared column size that schema generation uses. Nothing in this
     * class checks the string's length.
     */
    @Column(length = 100)
    private String placaVeiculo;

    /**
     * Marked lazy, so the freight type row may not be read until the getter is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_FRETE")
    private TipoFrete tipoFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR")
    private Transportador transportador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getPlacaVeiculo() {
        return placaVeiculo;
    }

    public void setPlacaVeiculo(String placaVeiculo) {
        this.placaVeiculo = placaVeiculo;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id on this side rules out any match except the same reference. A new unsaved
        // object therefore equals only itself. Otherwise the ids are compared through the other
        // object's getter.
        if (!(obj instanceof DadosTransNfPropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((DadosTransNfPropria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null, so the hash changes once an id is
        // assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf yields the text "null" for an unsaved instance instead of throwing.
        return String.valueOf(identificador);
    }
}
