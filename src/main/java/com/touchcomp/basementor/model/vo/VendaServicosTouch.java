/*
 * Maps each row of the VENDA_SERVICOS_TOUCH table to a JPA entity. The entity holds scalar
 * columns, two lazily loaded many-to-one references and two child collections that are saved and
 * deleted together with it. Callers fill it through plain getters and setters, while the
 * persistence provider reads and writes the fields directly, because the @Id sits on a field.
 * Equality and hashing rest only on the sequence-generated key, so two instances become comparable
 * only once they are persisted.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;

@Entity
@Table(name = "VENDA_SERVICOS_TOUCH")
public class VendaServicosTouch implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 each insert takes exactly one value from GEN_VENDA_SERVICOS_TOUCH, and
     * no block of values is reserved ahead.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VENDA_SERVICOS_TOUCH")
    @SequenceGenerator(name = "GEN_VENDA_SERVICOS_TOUCH", sequenceName = "GEN_VENDA_SERVICOS_TOUCH", allocationSize = 1)
    @Column(name = "ID_VENDA_SERVICOS_TOUCH")
    private Long identificador;

    private Short dataVencimentoDif;

    @Column(length = 250)
    private String descricao;

    private Double percComissao;

    /**
     * Lazy fetch loads the referenced row only on first access, so reading it needs an open
     * persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER")
    private PlanoContaGerencial planoContaGer;

    /**
     * Follows the same lazy rule as planoContaGer; the foreign key is held in ID_REPRESENTANTE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REPRESENTANTE")
    private Representante representante;

    private Integer tipoVenda;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date set here is
     * dropped when the row is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    /**
     * TemporalType.TIMESTAMP keeps both date and time, unlike the day-only data field above.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date horasUtilizadas;

    @Column(length = 100)
    private String identificadorVenda;

    private Double totalHoras;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getDataVencimentoDif() {
        return dataVencimentoDif;
    }

    public void setDataVencimentoDif(Short dataVencimentoDif) {
        this.dataVencimentoDif = dataVencimentoDif;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public PlanoContaGerencial getPlanoContaGer() {
        return planoContaGer;
    }

    public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
        this.planoContaGer = planoContaGer;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Integer getTipoVenda() {
        return tipoVenda;
    }

    public void setTipoVenda(Integer tipoVenda) {
        this.tipoVenda = tipoVenda;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Date getHorasUtilizadas() {
        return horasUtilizadas;
    }

    public void setHorasUtilizadas(Date horasUtilizadas) {
        this.horasUtilizadas = horasUtilizadas;
    }

    public String getIdentificadorVenda() {
        return identificadorVenda;
    }

    public void setIdentificadorVenda(String identificadorVenda) {
        this.identificadorVenda = identificadorVenda;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    /**
     * True for the same object, or for another VendaServicosTouch with an equal non-null key: keys
     * 7 and 7 give true, and keys 7 and 8 give false. While this key is null the result is false
     * for every other object, so an unsaved instance equals only itself. The other side's key is
     * read through its getter rather than its field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VendaServicosTouch) || identificador == null) {
            return false;
        }
        return identificador.equals(((VendaServicosTouch) obj).getIdentificador());
    }

    /**
     * Matches equals. Objects.hashCode gives 0 for a null key, so the hash changes when persist
     * assigns the key, and an instance already placed in a hash set or map is then no longer found
     * by lookup.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as stored, so the result is null when no description is set.
     */
    @Override
    public String toString() {
        return descricao;
    }

    /**
     * Because of mappedBy, the foreign key belongs to the vendaServicosTouch field of
     * ItemVendaServicosTouch, and each item must point back to this entity for the link to be
     * written. CascadeType.ALL passes persist, merge and remove on to the items, and orphanRemoval
     * deletes an item row once it leaves this list. The list starts empty, so a new instance can
     * be filled without a null check.
     */
    @OneToMany(mappedBy = "vendaServicosTouch", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemVendaServicosTouch> itensVendaServicos = new ArrayList<>();

    /**
     * The same ownership, cascade and orphan-removal rules as itensVendaServicos apply to the
     * RelPessoaContatoVenda rows.
     */
    @OneToMany(mappedBy = "vendaServicosTouch", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContatoVenda> relPessoaContatoVendas = new ArrayList<>();

    /**
     * Declaring fields after the methods does not change the mapping, because field access maps
     * every non-transient field wherever it appears.
     */
    private Short notaPesquisaSatisfacao;

    @Column(length = 1000)
    private String obsPesquisaSatisfacao;

    public List<ItemVendaServicosTouch> getItensVendaServicos() {
        return itensVendaServicos;
    }

    /**
     * Replaces the list object itself, so the cascade and orphan rules then act on the list passed
     * in. Passing null makes the getter return null.
     */
    public void setItensVendaServicos(List<ItemVendaServicosTouch> itensVendaServicos) {
        this.itensVendaServicos = itensVendaServicos;
    }

    public Short getNotaPesquisaSatisfacao() {
        return notaPesquisaSatisfacao;
    }

    public void setNotaPesquisaSatisfacao(Short notaPesquisaSatisfacao) {
        this.notaPesquisaSatisfacao = notaPesquisaSatisfacao;
    }

    public String getObsPesquisaSatisfacao() {
        return obsPesquisaSatisfacao;
    }

    public void setObsPesquisaSatisfacao(String obsPesquisaSatisfacao) {
        this.obsPesquisaSatisfacao = obsPesquisaSatisfacao;
    }

    public List<RelPessoaContatoVenda> getRelPessoaContatoVendas() {
        return relPessoaContatoVendas;
    }

    public void setRelPessoaContatoVendas(List<RelPessoaContatoVenda> relPessoaContatoVendas) {
        this.relPessoaContatoVendas = relPessoaContatoVendas;
    }
}
