/*
 * Maps one EXPEDICAO row that references a NotaFiscalPropria, Pedido, PreFaturamentoPed, Usuario
 * and EmbalagemExpedicao, and owns a list of PackingEmbalagemProducaoOS children. The children
 * carry the foreign key. The list is the inverse side, mapped by their expedicao field, and every
 * entity operation plus orphan deletion cascades from here to them. Equality, hashing and the text
 * form use only the sequence-generated identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EXPEDICAO")
public class Expedicao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EXPEDICAO")
    @SequenceGenerator(name = "GEN_EXPEDICAO", sequenceName = "GEN_EXPEDICAO", allocationSize = 1)
    @Column(name = "ID_EXPEDICAO")
    private Long identificador;

    /**
     * Integer wrapper that is null until set. This class gives its values no meaning and applies
     * no range check.
     */
    private Integer conferida;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * The foreign key is written from each child's expedicao field, so a child added here without
     * that field pointing back is saved without the link. orphanRemoval deletes a child removed
     * from this list, and CascadeType.ALL carries persist, merge, remove, refresh and detach to
     * every child. The list starts empty so the getter does not return null on a new instance.
     */
    @OneToMany(mappedBy = "expedicao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PackingEmbalagemProducaoOS> packingEmbalagemProducaoOS = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PEDIDO")
    private Pedido pedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRE_FATURAMENTO_PED")
    private PreFaturamentoPed preFaturamentoPed;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * Up to 100 characters by the column definition; no check is made here.
     */
    @Column(length = 100)
    private String wmsPedido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMBALAGEM_EXPEDICAO")
    private EmbalagemExpedicao embalagemExpedicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getConferida() {
        return conferida;
    }

    public void setConferida(Integer conferida) {
        this.conferida = conferida;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public List<PackingEmbalagemProducaoOS> getPackingEmbalagemProducaoOS() {
        return packingEmbalagemProducaoOS;
    }

    /**
     * Replaces the collection reference rather than its contents; passing null makes the getter
     * return null.
     */
    public void setPackingEmbalagemProducaoOS(List<PackingEmbalagemProducaoOS> packingEmbalagemProducaoOS) {
        this.packingEmbalagemProducaoOS = packingEmbalagemProducaoOS;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public PreFaturamentoPed getPreFaturamentoPed() {
        return preFaturamentoPed;
    }

    public void setPreFaturamentoPed(PreFaturamentoPed preFaturamentoPed) {
        this.preFaturamentoPed = preFaturamentoPed;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getWmsPedido() {
        return wmsPedido;
    }

    public void setWmsPedido(String wmsPedido) {
        this.wmsPedido = wmsPedido;
    }

    public EmbalagemExpedicao getEmbalagemExpedicao() {
        return embalagemExpedicao;
    }

    public void setEmbalagemExpedicao(EmbalagemExpedicao embalagemExpedicao) {
        this.embalagemExpedicao = embalagemExpedicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rejects null, other types, and every argument while identificador is null, so an unsaved
        // expedition equals only itself.
        if (!(obj instanceof Expedicao) || identificador == null) {
            return false;
        }
        return identificador.equals(((Expedicao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the sequence assigns identificador, so the hash changes after the first
        // insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
