/*
 * Maps one row of EVE_OS_PROD_LIN_MULT_SUB_OS, the child side of EventoOSProdLinMultGC.subOS: its
 * eventoOSProdLinMultEvt field writes the ID_EVENTO_OS_PROD_LIN_MULT_EVT foreign key that the
 * parent's list reads. Beside a quantity, it points lazily at a CentroEstoque, a LoteFabricacao, a
 * SubdivisaoOSProdLinhaProd and an EventoOsProducaoLinhaProd held in eventoGerado. None of these
 * references cascade from here, so each referenced entity must already be persisted or be saved on
 * its own. Equality follows the sequence-generated id.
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
@Table(name = "EVE_OS_PROD_LIN_MULT_SUB_OS")
public class EventoOSProdLinMultSubOS implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert because allocationSize is 1. Until then
     * identificador is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVE_OS_PROD_LIN_MULT_SUB_OS")
    @SequenceGenerator(name = "GEN_EVE_OS_PROD_LIN_MULT_SUB_OS", sequenceName = "GEN_EVE_OS_PROD_LIN_MULT_SUB_OS", allocationSize = 1)
    @Column(name = "ID_EVE_OS_PROD_LIN_MULT_SUB_OS")
    private Long identificador;

    /**
     * Every reference here is LAZY, which overrides the JPA default of EAGER for many-to-one, so
     * the related row is loaded on first access rather than together with this one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_GERADO")
    private EventoOsProducaoLinhaProd eventoGerado;

    /**
     * This is the owning side of the parent's subOS collection: an instance added to that list
     * without this field set is saved with this column empty.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_OS_PROD_LIN_MULT_EVT")
    private EventoOSProdLinMultGC eventoOSProdLinMultEvt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    private Double quantidadeProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_DIVISAO_OS")
    private SubdivisaoOSProdLinhaProd subDivisaoOS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public EventoOsProducaoLinhaProd getEventoGerado() {
        return eventoGerado;
    }

    public void setEventoGerado(EventoOsProducaoLinhaProd eventoGerado) {
        this.eventoGerado = eventoGerado;
    }

    public EventoOSProdLinMultGC getEventoOSProdLinMultEvt() {
        return eventoOSProdLinMultEvt;
    }

    public void setEventoOSProdLinMultEvt(EventoOSProdLinMultGC eventoOSProdLinMultEvt) {
        this.eventoOSProdLinMultEvt = eventoOSProdLinMultEvt;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidadeProd() {
        return quantidadeProd;
    }

    public void setQuantidadeProd(Double quantidadeProd) {
        this.quantidadeProd = quantidadeProd;
    }

    public SubdivisaoOSProdLinhaProd getSubDivisaoOS() {
        return subDivisaoOS;
    }

    public void setSubDivisaoOS(SubdivisaoOSProdLinhaProd subDivisaoOS) {
        this.subDivisaoOS = subDivisaoOS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id the instance equals only itself. Otherwise the ids decide, and the other
        // side is read through its getter.
        if (!(obj instanceof EventoOSProdLinMultSubOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoOSProdLinMultSubOS) obj).getIdentificador());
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
