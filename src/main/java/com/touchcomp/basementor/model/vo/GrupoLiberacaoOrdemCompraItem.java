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
@Table(name = "GRUP_LIBER_ORDEM_COMPR_ITEM")
public class GrupoLiberacaoOrdemCompraItem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUP_LIBER_ORDEM_COMPR_ITEM")
    @SequenceGenerator(name = "GEN_GRUP_LIBER_ORDEM_COMPR_ITEM", sequenceName = "GEN_GRUP_LIBER_ORDEM_COMPR_ITEM", allocationSize = 1)
    @Column(name = "ID_GRUP_LIBER_ORDEM_COMPR_ITEM")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day. The class never sets this value itself,
     * so it holds only what a caller assigned.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * There is no mappedBy, so this unidirectional mapping puts column
     * ID_GRUP_LIBER_ORDEM_COMPR_ITEM in the item table and fills it from this list. orphanRemoval
     * deletes an item row once the item is taken out of the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_GRUP_LIBER_ORDEM_COMPR_ITEM")
    private List<LiberacaoOrdemCompraItem> itens = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list, not a copy, so adds and removals made through it are what the cascade
     * and orphan removal act on at flush.
     */
    public List<LiberacaoOrdemCompraItem> getItens() {
        return itens;
    }

    public void setItens(List<LiberacaoOrdemCompraItem> itens) {
        this.itens = itens;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes this return false for every other instance, so two unsaved groups are
        // never equal.
        if (!(obj instanceof GrupoLiberacaoOrdemCompraItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoLiberacaoOrdemCompraItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null id into the text "null", e.g. an unsaved group prints "null"
        // and a saved one with id 42 prints "42".
        return String.valueOf(identificador);
    }
}
