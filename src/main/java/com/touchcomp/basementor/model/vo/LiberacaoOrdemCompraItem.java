/*
 * JPA entity for table LIBERACAO_ORDEM_COMPRA_ITEM. It holds one row of a LiberacaoOrdemCompra
 * with a day, a Short flag, a numeric valor, a short pontuacao text and lazy references to
 * ClassificacaoOrdemCompra, Especie, Grupo and Usuario. Its liberacaoOrdemCompra field is the
 * owning side of the parent's itens list, so this field decides the stored foreign key. Apart from
 * the column mapping, the only behaviour is id-based equality.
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

@Entity
@Table(name = "LIBERACAO_ORDEM_COMPRA_ITEM")
public class LiberacaoOrdemCompraItem implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from GEN_LIBERACAO_ORDEM_COMPRA_ITEM and are null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LIBERACAO_ORDEM_COMPRA_ITEM")
    @SequenceGenerator(name = "GEN_LIBERACAO_ORDEM_COMPRA_ITEM", sequenceName = "GEN_LIBERACAO_ORDEM_COMPRA_ITEM", allocationSize = 1)
    @Column(name = "ID_LIBERACAO_ORDEM_COMPRA_ITEM")
    private Long identificador;

    /**
     * Each LAZY reference in this class may be a proxy that loads on first access, and that access
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACAO_ORDEM_COMPRA")
    private ClassificacaoOrdemCompra classificacaoOrdemCompra;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESPECIE")
    private Especie especie;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_LIB_ORDEM_COMPRA_ITEM")
    private Grupo grupoLibOrdemCompraItem;

    /**
     * This field writes ID_LIBERACAO_ORDEM_COMPRA. It must point at the parent whose itens list
     * holds this item, or the parent will not see the item after reloading.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LIBERACAO_ORDEM_COMPRA")
    private LiberacaoOrdemCompra liberacaoOrdemCompra;

    private Short liberado;

    /**
     * The column is declared with a length of 100 characters.
     */
    @Column(length = 100)
    private String pontuacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClassificacaoOrdemCompra getClassificacaoOrdemCompra() {
        return classificacaoOrdemCompra;
    }

    public void setClassificacaoOrdemCompra(ClassificacaoOrdemCompra classificacaoOrdemCompra) {
        this.classificacaoOrdemCompra = classificacaoOrdemCompra;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public Especie getEspecie() {
        return especie;
    }

    public void setEspecie(Especie especie) {
        this.especie = especie;
    }

    public Grupo getGrupoLibOrdemCompraItem() {
        return grupoLibOrdemCompraItem;
    }

    public void setGrupoLibOrdemCompraItem(Grupo grupoLibOrdemCompraItem) {
        this.grupoLibOrdemCompraItem = grupoLibOrdemCompraItem;
    }

    public LiberacaoOrdemCompra getLiberacaoOrdemCompra() {
        return liberacaoOrdemCompra;
    }

    public void setLiberacaoOrdemCompra(LiberacaoOrdemCompra liberacaoOrdemCompra) {
        this.liberacaoOrdemCompra = liberacaoOrdemCompra;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public String getPontuacao() {
        return pontuacao;
    }

    public void setPontuacao(String pontuacao) {
        this.pontuacao = pontuacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items (null id) are equal only to themselves. The other side's id is read
        // through its getter, which also works when that object is a lazy proxy.
        if (!(obj instanceof LiberacaoOrdemCompraItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((LiberacaoOrdemCompraItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, which is "null" before persist.
        return String.valueOf(identificador);
    }
}
