/*
 * Holds a QUADRO_VAGAS record for an Empresa. It has a descricao, a numeroVagas count and two
 * owned child lists: CentroCustoItemQuadroVagas and FuncaoItemQuadroVagas rows that point back
 * through their quadroVagas field. The parent controls the children's lifecycle through cascade
 * and orphan removal, while the children hold the foreign key. Concurrent edits are checked
 * against the dataAtualizacao version stamp, and identity rests on the sequence-generated
 * identificador.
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
@Table(name = "QUADRO_VAGAS")
public class QuadroVagas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_QUADRO_VAGAS")
    @SequenceGenerator(name = "GEN_QUADRO_VAGAS", sequenceName = "GEN_QUADRO_VAGAS", allocationSize = 1)
    @Column(name = "ID_QUADRO_VAGAS")
    private Long identificador;

    /**
     * mappedBy places the foreign key on CentroCustoItemQuadroVagas.quadroVagas. Adding an item to
     * this list is not enough: the item's own quadroVagas must point here, or no link is written.
     * Cascade ALL saves and deletes items with the parent, and orphanRemoval deletes an item once
     * it leaves the list.
     */
    @OneToMany(mappedBy = "quadroVagas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CentroCustoItemQuadroVagas> centroCustoItem = new ArrayList<>();

    /**
     * Optimistic-lock version. The provider sets it on each update and rejects an update whose
     * stamp no longer matches the stored one, so it is left for the provider to manage.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time. Nothing in this class fills it in.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Same ownership rules as centroCustoItem. FuncaoItemQuadroVagas.quadroVagas holds the key,
     * and removing an item from this list deletes that item.
     */
    @OneToMany(mappedBy = "quadroVagas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FuncaoItemQuadroVagas> funcaoItem = new ArrayList<>();

    /**
     * Plain count with no bound check; it is null until set.
     */
    private Long numeroVagas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CentroCustoItemQuadroVagas> getCentroCustoItem() {
        return centroCustoItem;
    }

    public void setCentroCustoItem(List<CentroCustoItemQuadroVagas> centroCustoItem) {
        this.centroCustoItem = centroCustoItem;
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

    public List<FuncaoItemQuadroVagas> getFuncaoItem() {
        return funcaoItem;
    }

    public void setFuncaoItem(List<FuncaoItemQuadroVagas> funcaoItem) {
        this.funcaoItem = funcaoItem;
    }

    public Long getNumeroVagas() {
        return numeroVagas;
    }

    public void setNumeroVagas(Long numeroVagas) {
        this.numeroVagas = numeroVagas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuadroVagas) || identificador == null) {
            return false;
        }
        return identificador.equals(((QuadroVagas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao rather than the id, so the text is null when no description was set.
        return descricao;
    }
}
