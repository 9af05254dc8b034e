/*
 * Maps one row of AUT_CONSUMO_ATIVO. Each row is a dated authorization linked lazily to a company,
 * an Equipamento, an OrdemServico and a requesting Pessoa. It also carries the text fields
 * bombaCombustivel, hodometro and observacao, plus a list of ItemAutConsumoAtivo. That list is a
 * unidirectional one-to-many: the ID_AUT_CONSUMO_ATIVO column lives in the item table but is
 * written from this side. Items therefore need no back-reference, and they are saved and removed
 * with this record. Equality and hashing use only the sequence id, and toString prints that id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "AUT_CONSUMO_ATIVO")
public class AutConsumoAtivo implements InterfaceVO, Serializable {

    /**
     * Because the id is annotated on the field, the provider uses field access; allocationSize 1
     * draws one sequence value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_AUT_CONSUMO_ATIVO")
    @SequenceGenerator(name = "GEN_AUT_CONSUMO_ATIVO", sequenceName = "GEN_AUT_CONSUMO_ATIVO", allocationSize = 1)
    @Column(name = "ID_AUT_CONSUMO_ATIVO")
    private Long identificador;

    /**
     * Stored as text of up to 100 characters.
     */
    @Column(length = 100)
    private String bombaCombustivel;

    /**
     * Only the date is stored; time of day is dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAutorizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EQUIPAMENTO")
    private Equipamento equipamento;

    /**
     * Held as text of up to 100 characters, so nothing in this class parses it or does arithmetic
     * on it.
     */
    @Column(length = 100)
    private String hodometro;

    /**
     * With no mappedBy, the provider itself fills ID_AUT_CONSUMO_ATIVO on each item row when this
     * record is flushed. Orphan removal deletes item rows dropped from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_AUT_CONSUMO_ATIVO")
    private List<ItemAutConsumoAtivo> itemAutConsumoAtivo = new ArrayList<>();

    /**
     * Nullable wrapper; an unset value reads as null.
     */
    private Long nrDocOrigem;

    /**
     * Large-object text, with no length cap from the mapping.
     */
    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private OrdemServico ordemServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SOLICITANTE")
    private Pessoa solicitante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getBombaCombustivel() {
        return bombaCombustivel;
    }

    public void setBombaCombustivel(String bombaCombustivel) {
        this.bombaCombustivel = bombaCombustivel;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public String getHodometro() {
        return hodometro;
    }

    public void setHodometro(String hodometro) {
        this.hodometro = hodometro;
    }

    public List<ItemAutConsumoAtivo> getItemAutConsumoAtivo() {
        return itemAutConsumoAtivo;
    }

    public void setItemAutConsumoAtivo(List<ItemAutConsumoAtivo> itemAutConsumoAtivo) {
        this.itemAutConsumoAtivo = itemAutConsumoAtivo;
    }

    public Long getNrDocOrigem() {
        return nrDocOrigem;
    }

    public void setNrDocOrigem(Long nrDocOrigem) {
        this.nrDocOrigem = nrDocOrigem;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    /**
     * An unsaved instance equals only itself. Saved instances are equal when their ids match, so
     * ids 12 and 12 are equal even on two different objects.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutConsumoAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((AutConsumoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals; a null id gives 0.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an unsaved record instead of throwing; id 42 prints as
        // "42".
        return String.valueOf(identificador);
    }
}
