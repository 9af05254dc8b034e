/*
 * Stores a per-company checklist template with a description, an ativo code, a free-text note and
 * the list of item rows that belong to it. Items are saved, updated and deleted through this row
 * by the cascade. Each item's modeloCheckList field holds the foreign key, so that field must
 * point here. The version timestamp guards against concurrent edits, and identity rests on the
 * generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "MODELO_CHECK_LIST")
public class ModeloCheckList implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_CHECK_LIST")
    @SequenceGenerator(name = "GEN_MODELO_CHECK_LIST", sequenceName = "GEN_MODELO_CHECK_LIST", allocationSize = 1)
    @Column(name = "ID_MODELO_CHECK_LIST")
    private Long identificador;

    /**
     * ativo has no initial value here, unlike on the items, so a new template keeps null until it
     * is set.
     */
    private Short ativo;

    /**
     * This version column drives optimistic locking: a save carrying an older stamp than the row
     * is rejected instead of overwriting a newer edit.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 300)
    private String descricao;

    /**
     * The Empresa is loaded lazily on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * An item joins this template in the database only when its modeloCheckList points here.
     * Dropping an item from the list deletes its row and, through the item's own cascade, its
     * options.
     */
    @OneToMany(mappedBy = "modeloCheckList", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ModeloCheckListItem> itensCheckList = new ArrayList<>();

    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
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

    public List<ModeloCheckListItem> getItensCheckList() {
        return itensCheckList;
    }

    public void setItensCheckList(List<ModeloCheckListItem> itensCheckList) {
        this.itensCheckList = itensCheckList;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloCheckList) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloCheckList) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null while descricao is unset.
        return descricao;
    }
}
