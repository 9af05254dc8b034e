/*
 * Maps one row of CONTRATO_LOCACAO_BEM, which places an Equipamento and a Bem on an
 * ItemContratoLocacao for a date range, with a status and a total value. It owns the
 * EventoCobrancaLocacao rows that point back to it, saving and deleting them with it. Optimistic
 * locking uses dataAtualizacao, and identity rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CONTRATO_LOCACAO_BEM")
public class ContratoLocacaoBem implements InterfaceVO, Serializable {

    /**
     * One GEN_CONTRATO_LOCACAO_BEM sequence value per insert; the key stays null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTRATO_LOCACAO_BEM")
    @SequenceGenerator(name = "GEN_CONTRATO_LOCACAO_BEM", sequenceName = "GEN_CONTRATO_LOCACAO_BEM", allocationSize = 1)
    @Column(name = "ID_CONTRATO_LOCACAO_BEM")
    private Long identificador;

    /**
     * ativo and bem are separate lazy references in their own columns; nothing here requires
     * either one or keeps them consistent with each other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATIVO")
    private Equipamento ativo;

    /**
     * Version stamp for optimistic locking; the provider refreshes it on update and rejects a
     * stale save.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * DATE columns keep only the day. Neither bound is checked against the other here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    /**
     * Each EventoCobrancaLocacao's contratoLocacaoBem field owns the foreign key, so new events
     * must point back here. Events removed from this list are deleted at flush, and all events go
     * with this row when it is removed.
     */
    @OneToMany(mappedBy = "contratoLocacaoBem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<EventoCobrancaLocacao> eventoCobrancaLocacao = new ArrayList<>();

    /**
     * Same ID_ITEM_CONTRATO_LOCACAO column name and field name that ContratoLocacaoFuncao uses for
     * its own item link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONTRATO_LOCACAO")
    private ItemContratoLocacao itemContratoLocacao;

    private Short statusAtivo;

    private Double valorTotal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM")
    private Bem bem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public List<EventoCobrancaLocacao> getEventoCobrancaLocacao() {
        return eventoCobrancaLocacao;
    }

    public void setEventoCobrancaLocacao(List<EventoCobrancaLocacao> eventoCobrancaLocacao) {
        this.eventoCobrancaLocacao = eventoCobrancaLocacao;
    }

    public ItemContratoLocacao getItemContratoLocacao() {
        return itemContratoLocacao;
    }

    public void setItemContratoLocacao(ItemContratoLocacao itemContratoLocacao) {
        this.itemContratoLocacao = itemContratoLocacao;
    }

    public Short getStatusAtivo() {
        return statusAtivo;
    }

    public void setStatusAtivo(Short statusAtivo) {
        this.statusAtivo = statusAtivo;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    /**
     * Same rule as the other entities: equal by identity or by a shared non-null key, with a null
     * key equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContratoLocacaoBem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ContratoLocacaoBem) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null, so the hash shifts once the row is persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
