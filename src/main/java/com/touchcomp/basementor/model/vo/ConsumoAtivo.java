/*
 * Maps a row of table CONSUMO_ATIVO to a JPA entity with a sequence-generated key, three dates,
 * text fields and seven lazily loaded many-to-one links held as foreign-key columns. The
 * annotations sit on the fields, so the provider reads and writes the fields directly and the
 * accessors only copy values, without checks. Equality, hashing and the text form rest on the key
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CONSUMO_ATIVO")
public class ConsumoAtivo implements InterfaceVO, Serializable {

    /**
     * Filled from sequence GEN_CONSUMO_ATIVO when the entity is persisted, with one sequence call
     * per row because allocationSize is 1. It stays null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONSUMO_ATIVO")
    @SequenceGenerator(name = "GEN_CONSUMO_ATIVO", sequenceName = "GEN_CONSUMO_ATIVO", allocationSize = 1)
    @Column(name = "ID_CONSUMO_ATIVO")
    private Long identificador;

    /**
     * Kept with the time of day. dataConsumo and dataMovimentacao are DATE columns that keep only
     * the day, so any time set on those two is lost when saved.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataConsumo;

    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    /**
     * LAZY means the referenced record may be loaded only on first use, which needs the
     * persistence context that loaded this entity to still be open. The same holds for every link
     * below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EQUIPAMENTO")
    private Equipamento equipamento;

    /**
     * Readings are text of up to 100 characters, so comparing hodometro with hodometroAnterior
     * needs parsing and a plan for null or non-numeric values.
     */
    @Column(length = 100)
    private String hodometro;

    @Column(length = 100)
    private String hodometroAnterior;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONSUMO_ATIVO")
    private ItemConsumoAtivo itemConsumoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private OrdemServico ordemServico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REQUISICAO")
    private Requisicao requisicao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AUT_CONSUMO_ATIVO")
    private AutConsumoAtivo autConsumoAtivo;

    @Column(length = 100)
    private String bombaCombustivel;

    private Long nrDocOrigem;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SOLICITANTE")
    private Pessoa solicitante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataConsumo() {
        return dataConsumo;
    }

    public void setDataConsumo(Date dataConsumo) {
        this.dataConsumo = dataConsumo;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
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

    public String getHodometroAnterior() {
        return hodometroAnterior;
    }

    public void setHodometroAnterior(String hodometroAnterior) {
        this.hodometroAnterior = hodometroAnterior;
    }

    public ItemConsumoAtivo getItemConsumoAtivo() {
        return itemConsumoAtivo;
    }

    public void setItemConsumoAtivo(ItemConsumoAtivo itemConsumoAtivo) {
        this.itemConsumoAtivo = itemConsumoAtivo;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public AutConsumoAtivo getAutConsumoAtivo() {
        return autConsumoAtivo;
    }

    public void setAutConsumoAtivo(AutConsumoAtivo autConsumoAtivo) {
        this.autConsumoAtivo = autConsumoAtivo;
    }

    public String getBombaCombustivel() {
        return bombaCombustivel;
    }

    public void setBombaCombustivel(String bombaCombustivel) {
        this.bombaCombustivel = bombaCombustivel;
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

    public Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    /**
     * Returns true for the same object, or when this key is non-null and equals the other
     * ConsumoAtivo's key. Two copies loaded separately with key 42 are equal, while an unsaved
     * instance equals only itself. The null check keeps identificador.equals from throwing.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsumoAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConsumoAtivo) obj).getIdentificador());
    }

    /**
     * A null key hashes to 0, and the hash changes once the key is set. Put instances into hash
     * sets or use them as map keys only after saving.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the key as text, or the string null for an unsaved record.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
