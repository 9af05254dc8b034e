/*
 * Holds settings for an Empresa with two child lists, freight entries per city and sub-species
 * entries. It also has two SituacaoPedidos references, one for the approved state and one for the
 * rejected state. ParametrizacaoMTCFrete owns the freight link through its parametrizacaoMTC field
 * and the ID_PARAMETRIZACAO_MTC column, so a freight entry must point back here to be stored under
 * this parent. Both lists cascade all operations and delete orphaned entries. A version timestamp
 * guards updates, and identity is the generated key.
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
@Table(name = "PARAMETRIZACAO_MTC")
public class ParametrizacaoMTC implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAMETRIZACAO_MTC")
    @SequenceGenerator(name = "GEN_PARAMETRIZACAO_MTC", sequenceName = "GEN_PARAMETRIZACAO_MTC", allocationSize = 1)
    @Column(name = "ID_PARAMETRIZACAO_MTC")
    private Long identificador;

    /**
     * The provider checks and advances this value on each update. An edit from an outdated copy is
     * rejected.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Filled from ParametrizacaoMTCFrete rows whose parametrizacaoMTC references this row.
     * Removing an entry deletes it on flush.
     */
    @OneToMany(mappedBy = "parametrizacaoMTC", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParametrizacaoMTCFrete> parametrizacaoMTCFrete = new ArrayList<>();

    /**
     * Mapped by a parametrizacaoMTC field on ParametrizacaoMTCSubEspecie, with the same cascade
     * and orphan rules as the freight list.
     */
    @OneToMany(mappedBy = "parametrizacaoMTC", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParametrizacaoMTCSubEspecie> parametrizacaoMTCSubEspecie = new ArrayList<>();

    /**
     * Lazily loaded state kept in ID_SITUACAO_PEDIDOS_APROVADA. It is optional by JPA default.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS_APROVADA")
    private SituacaoPedidos situacaoPedidosAprovada;

    /**
     * The fully qualified name is the same SituacaoPedidos type as the approved field. A separate
     * column lets the rejected state differ from the approved state or equal it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS_REPROVADA")
    private com.touchcomp.basementor.model.vo.SituacaoPedidos situacaoPedidosReprovada;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ParametrizacaoMTCFrete> getParametrizacaoMTCFrete() {
        return parametrizacaoMTCFrete;
    }

    public void setParametrizacaoMTCFrete(List<ParametrizacaoMTCFrete> parametrizacaoMTCFrete) {
        this.parametrizacaoMTCFrete = parametrizacaoMTCFrete;
    }

    public List<ParametrizacaoMTCSubEspecie> getParametrizacaoMTCSubEspecie() {
        return parametrizacaoMTCSubEspecie;
    }

    public void setParametrizacaoMTCSubEspecie(List<ParametrizacaoMTCSubEspecie> parametrizacaoMTCSubEspecie) {
        this.parametrizacaoMTCSubEspecie = parametrizacaoMTCSubEspecie;
    }

    public SituacaoPedidos getSituacaoPedidosAprovada() {
        return situacaoPedidosAprovada;
    }

    public void setSituacaoPedidosAprovada(SituacaoPedidos situacaoPedidosAprovada) {
        this.situacaoPedidosAprovada = situacaoPedidosAprovada;
    }

    public com.touchcomp.basementor.model.vo.SituacaoPedidos getSituacaoPedidosReprovada() {
        return situacaoPedidosReprovada;
    }

    public void setSituacaoPedidosReprovada(com.touchcomp.basementor.model.vo.SituacaoPedidos situacaoPedidosReprovada) {
        this.situacaoPedidosReprovada = situacaoPedidosReprovada;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes the instance equal only to itself. Two loaded copies of one row compare
        // equal.
        if (!(obj instanceof ParametrizacaoMTC) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParametrizacaoMTC) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Renders the key, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
