/*
 * Maps one row of EVEN_OS_PROD_LIN_PROD_EQUIP, pairing a ConfiguracaoPCPAtivo with a
 * FaseProdutivaEquip, both loaded lazily. Rows are created and deleted through
 * EventoOsProducaoLinhaProd.equipamentos, whose join column ID_EVENTO_OS_PRODU_LINHA_PROD sits in
 * this table even though no field here maps it.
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
@Table(name = "EVEN_OS_PROD_LIN_PROD_EQUIP")
public class EventoOsProdLinProdEquip implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws one sequence value, and the id is null before
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVEN_OS_PROD_LIN_PROD_EQUIP")
    @SequenceGenerator(name = "GEN_EVEN_OS_PROD_LIN_PROD_EQUIP", sequenceName = "GEN_EVEN_OS_PROD_LIN_PROD_EQUIP", allocationSize = 1)
    @Column(name = "ID_EVEN_OS_PROD_LIN_PROD_EQUIP")
    private Long identificador;

    /**
     * Neither reference cascades, so both targets must already be persisted when this row is
     * flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFIGURACAO_PCP_ATIVO")
    private ConfiguracaoPCPAtivo configuracaoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA_EQUIP")
    private FaseProdutivaEquip faseProdutivaEquip;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConfiguracaoPCPAtivo getConfiguracaoAtivo() {
        return configuracaoAtivo;
    }

    public void setConfiguracaoAtivo(ConfiguracaoPCPAtivo configuracaoAtivo) {
        this.configuracaoAtivo = configuracaoAtivo;
    }

    public FaseProdutivaEquip getFaseProdutivaEquip() {
        return faseProdutivaEquip;
    }

    public void setFaseProdutivaEquip(FaseProdutivaEquip faseProdutivaEquip) {
        this.faseProdutivaEquip = faseProdutivaEquip;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances are equal only to themselves. Saved ones compare by identificador.
        if (!(obj instanceof EventoOsProdLinProdEquip) || identificador == null) {
            return false;
        }
        return identificador.equals(((EventoOsProdLinProdEquip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, so the hash changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives the text "null" before the entity is saved.
        return String.valueOf(identificador);
    }
}
