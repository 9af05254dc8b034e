/*
 * Maps DE_PARA_EVENTOS_HOMOLOGNET rows that link a configuration record to a discount table entry,
 * a rubric table entry and a calculation type. Each row also carries a base-calculation text and a
 * percentage. All four links are lazily fetched, and the key comes from its own sequence.
 * Equality, hash and text form depend on that key only, so field values never affect whether two
 * rows match.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "DE_PARA_EVENTOS_HOMOLOGNET")
public class DeParaEventosHomolognet implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DE_PARA_EVENTOS_HOMOLOGNET")
    @SequenceGenerator(name = "GEN_DE_PARA_EVENTOS_HOMOLOGNET", sequenceName = "GEN_DE_PARA_EVENTOS_HOMOLOGNET", allocationSize = 1)
    @Column(name = "ID_DE_PARA_EVENTOS_HOMOLOGNET")
    private Long identificador;

    @Lob
    private String baseCalculoEvento;

    /**
     * Lazy, so the discount table entry is read on first access rather than with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESCONTOS_HOMOLOGNET")
    private TabelaDescontoHomolognet descontosHomolognet;

    /**
     * Has no annotation, so the provider maps it by default naming. It has no initial value and
     * stays null until set.
     */
    private Double percentualEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RUBRICAS_HOMOLOGNET")
    private TabelaRubricaHomolognet rubricasHomolognet;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * The join column name is abbreviated as ID_CONFI_EVENTOS_HOMOLOGNET, so queries written
     * against the schema must use that name, not the field name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONFI_EVENTOS_HOMOLOGNET")
    private ConfiguracoesEventosHomolognet configuracoesEventosHomolognet;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getBaseCalculoEvento() {
        return baseCalculoEvento;
    }

    public void setBaseCalculoEvento(String baseCalculoEvento) {
        this.baseCalculoEvento = baseCalculoEvento;
    }

    public TabelaDescontoHomolognet getDescontosHomolognet() {
        return descontosHomolognet;
    }

    public void setDescontosHomolognet(TabelaDescontoHomolognet descontosHomolognet) {
        this.descontosHomolognet = descontosHomolognet;
    }

    public Double getPercentualEvento() {
        return percentualEvento;
    }

    public void setPercentualEvento(Double percentualEvento) {
        this.percentualEvento = percentualEvento;
    }

    public TabelaRubricaHomolognet getRubricasHomolognet() {
        return rubricasHomolognet;
    }

    public void setRubricasHomolognet(TabelaRubricaHomolognet rubricasHomolognet) {
        this.rubricasHomolognet = rubricasHomolognet;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public ConfiguracoesEventosHomolognet getConfiguracoesEventosHomolognet() {
        return configuracoesEventosHomolognet;
    }

    public void setConfiguracoesEventosHomolognet(ConfiguracoesEventosHomolognet configuracoesEventosHomolognet) {
        this.configuracoesEventosHomolognet = configuracoesEventosHomolognet;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, only the same reference matches; otherwise both ids must be equal.
        if (!(obj instanceof DeParaEventosHomolognet) || identificador == null) {
            return false;
        }
        return identificador.equals(((DeParaEventosHomolognet) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for an unsaved row, consistent with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before insert.
        return String.valueOf(identificador);
    }
}
