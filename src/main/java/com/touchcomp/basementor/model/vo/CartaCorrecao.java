/*
 * Maps the CARTA_CORRECAO table to an entity that ties a correction document for a
 * NotaFiscalPropria to a company, a person and a list of correction items, versioned for
 * optimistic locking. The items are owned by their cartaCorrecao field and follow this record
 * through cascade and orphan removal. Accessors only store and return values, and identity rests
 * on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "CARTA_CORRECAO")
public class CartaCorrecao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CARTA_CORRECAO")
    @SequenceGenerator(name = "GEN_CARTA_CORRECAO", sequenceName = "GEN_CARTA_CORRECAO", allocationSize = 1)
    @Column(name = "ID_CARTA_CORRECAO")
    private Long identificador;

    /**
     * Provider-managed version timestamp. An update carrying an older value fails instead of
     * overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, so any time part is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Declared as a raw List, so targetEntity tells the provider the element type. Unlike the
     * initialised lists in other entities, it starts null on a new instance, so a list must be set
     * before items are added. The link is stored only when each item's cartaCorrecao points back
     * here.
     */
    @OneToMany(mappedBy = "cartaCorrecao", cascade = CascadeType.ALL, orphanRemoval = true, targetEntity = ItemCartaCorrecao.class)
    private List itemCorrecao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
    private NotaFiscalPropria notaFiscalPropria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * A Short code whose values are not defined in this class.
     */
    private Short tipoNota;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * The raw type means elements come back as Object and callers must cast them to
     * ItemCartaCorrecao.
     */
    public List getItemCorrecao() {
        return itemCorrecao;
    }

    public void setItemCorrecao(List itemCorrecao) {
        this.itemCorrecao = itemCorrecao;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getTipoNota() {
        return tipoNota;
    }

    public void setTipoNota(Short tipoNota) {
        this.tipoNota = tipoNota;
    }

    /**
     * Equal only to itself or to an instance with the same non-null id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartaCorrecao) || identificador == null) {
            return false;
        }
        return identificador.equals(((CartaCorrecao) obj).getIdentificador());
    }

    /**
     * 0 until the id is assigned, then the id's hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives "null" for an unsaved entity.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
