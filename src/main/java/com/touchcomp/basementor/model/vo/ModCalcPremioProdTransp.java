/*
 * Stores a per-company calculation model with a description, a tipoCalculo code, its own formula
 * rows and a set of linked operation types. The formula rows are saved and deleted together with
 * this row through the cascade. Operation types are only linked through a join table and are never
 * created or deleted from here. Equality and hashing rest only on the generated id, so they only
 * tell rows apart once the row has been persisted.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

@Entity
@Table(name = "MOD_CALC_PREMIO_PROD_TRANSP", uniqueConstraints = @UniqueConstraint(name = "UNQ1_MOD_CALC_PREMIO_PROD_TRANS", columnNames = {"descricao", "ID_EMPRESA"}))
public class ModCalcPremioProdTransp implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOD_CALC_PREMIO_PROD_TRANSP")
    @SequenceGenerator(name = "GEN_MOD_CALC_PREMIO_PROD_TRANSP", sequenceName = "GEN_MOD_CALC_PREMIO_PROD_TRANSP", allocationSize = 1)
    @Column(name = "ID_MOD_CALC_PREMIO_PROD_TRANSP")
    private Long identificador;

    // This is the optimistic-lock stamp. The provider sets it on each update and fails an update
    // whose stamp no longer matches the stored row, so it is not meant to be set by hand.
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    // The child's modeloCalcPremioProd field owns the foreign key. A formula added to this list is
    // linked in the database only if that field also points to this model, and removing a formula
    // from the list deletes its row.
    @OneToMany(mappedBy = "modeloCalcPremioProd", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FormModCalcPremioProdTrans> formulasCalcProducao = new ArrayList<>();

    private Short tipoCalculo;

    // There is no cascade here, so each TipoOperacao must already exist. Removing one from the
    // list deletes only its link row in MOD_CALC_PREMIO_PROD_TIPO_OPER.
    @ManyToMany
    @JoinTable(name = "MOD_CALC_PREMIO_PROD_TIPO_OPER", joinColumns = @JoinColumn(name = "ID_MOD_CALC_PREMIO_PROD_TRANSP"), inverseJoinColumns = @JoinColumn(name = "ID_TIPO_OPERACAO"))
    private List<TipoOperacao> tiposOperacao = new ArrayList<>();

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FormModCalcPremioProdTrans> getFormulasCalcProducao() {
        return formulasCalcProducao;
    }

    public void setFormulasCalcProducao(List<FormModCalcPremioProdTrans> formulasCalcProducao) {
        this.formulasCalcProducao = formulasCalcProducao;
    }

    public Short getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(Short tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public List<TipoOperacao> getTiposOperacao() {
        return tiposOperacao;
    }

    public void setTiposOperacao(List<TipoOperacao> tiposOperacao) {
        this.tiposOperacao = tiposOperacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself. The instanceof test admits subclasses,
        // and the other side's id is read through its getter, so a lazy proxy answers with its
        // real id.
        if (!(obj instanceof ModCalcPremioProdTransp) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModCalcPremioProdTransp) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Unsaved instances all hash to 0, and the hash changes once an id is assigned (for
        // example to 42 for id 42L). An instance put in a HashSet before saving is therefore not
        // found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
