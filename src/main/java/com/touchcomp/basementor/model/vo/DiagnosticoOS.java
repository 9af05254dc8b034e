/*
 * Maps DIAGNOSTICO_OS through JPA as the parent of two owned child lists, ItemDiagnosticoOS and
 * NecessidadeProducao, each linked back through a diagnosticoOS field on the child. Persisting,
 * merging or removing the diagnosis cascades to both lists, and a child dropped from a list is
 * deleted on flush. Lazy many-to-one links tie the record to an Empresa, an OrdemServicoProdSobEnc
 * and a Usuario. A version timestamp guards concurrent updates, and identity rests only on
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
@Table(name = "DIAGNOSTICO_OS")
public class DiagnosticoOS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DIAGNOSTICO_OS")
    @SequenceGenerator(name = "GEN_DIAGNOSTICO_OS", sequenceName = "GEN_DIAGNOSTICO_OS", allocationSize = 1)
    @Column(name = "ID_DIAGNOSTICO_OS")
    private Long identificador;

    /**
     * JPA treats dataAtualizacao as the optimistic-lock version. The provider sets it on each
     * update, and an update carrying a stale value fails instead of overwriting another
     * transaction's change, so callers normally leave it alone.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * dataCadastro keeps the full timestamp, while dataDiagnostico below keeps only the calendar
     * day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataDiagnostico;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy makes the child's diagnosticoOS field the owner of the foreign key. Adding an item
     * to this list without also setting that field on the item therefore does not link it in the
     * database. The list starts as an empty ArrayList, so callers can add to it on a new instance
     * without a null check.
     */
    @OneToMany(mappedBy = "diagnosticoOS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemDiagnosticoOS> itemDiagnosticoOS = new ArrayList<>();

    /**
     * The same ownership and cascade rules as itemDiagnosticoOS apply. Set diagnosticoOS on each
     * NecessidadeProducao that is added; removing one from this list deletes it on flush.
     */
    @OneToMany(mappedBy = "diagnosticoOS", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<NecessidadeProducao> necessidadeProducao = new ArrayList<>();

    /**
     * The key is stored in ID_ORDEM_SERV_PROD_SOB_ENC on this table, so several diagnoses can
     * point at the same order. LAZY may defer loading the order until it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERV_PROD_SOB_ENC")
    private OrdemServicoProdSobEnc ordemServProdSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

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

    public Date getDataDiagnostico() {
        return dataDiagnostico;
    }

    public void setDataDiagnostico(Date dataDiagnostico) {
        this.dataDiagnostico = dataDiagnostico;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemDiagnosticoOS> getItemDiagnosticoOS() {
        return itemDiagnosticoOS;
    }

    public void setItemDiagnosticoOS(List<ItemDiagnosticoOS> itemDiagnosticoOS) {
        this.itemDiagnosticoOS = itemDiagnosticoOS;
    }

    public List<NecessidadeProducao> getNecessidadeProducao() {
        return necessidadeProducao;
    }

    public void setNecessidadeProducao(List<NecessidadeProducao> necessidadeProducao) {
        this.necessidadeProducao = necessidadeProducao;
    }

    public OrdemServicoProdSobEnc getOrdemServProdSobEnc() {
        return ordemServProdSobEnc;
    }

    public void setOrdemServProdSobEnc(OrdemServicoProdSobEnc ordemServProdSobEnc) {
        this.ordemServProdSobEnc = ordemServProdSobEnc;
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
        // An unsaved diagnosis, whose identificador is null, equals only itself.
        if (!(obj instanceof DiagnosticoOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((DiagnosticoOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" before the row is persisted.
        return String.valueOf(identificador);
    }
}
