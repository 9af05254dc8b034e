/*
 * Maps TRANSF_ESTOQUE_OS_ENC, a stock transfer header between an origin and a destination
 * CentroEstoque for one Empresa. The header owns a list of TransfEstoqueOSEncOS rows and one
 * linked TransferenciaCentroEstoque. Saving or deleting the header carries through to both the
 * child rows and that transfer via cascade. equals and hashCode use identificador, while toString
 * returns the descricao.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TRANSF_ESTOQUE_OS_ENC")
public class TransfEstoqueOSEnc implements InterfaceVO, Serializable {

    /**
     * Ids come one at a time from sequence GEN_TRANSF_ESTOQUE_OS_ENC, so the sequence must step by
     * 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSF_ESTOQUE_OS_ENC")
    @SequenceGenerator(name = "GEN_TRANSF_ESTOQUE_OS_ENC", sequenceName = "GEN_TRANSF_ESTOQUE_OS_ENC", allocationSize = 1)
    @Column(name = "ID_TRANSF_ESTOQUE_OS_ENC")
    private Long identificador;

    /**
     * Origin and destination are separate columns with the same target type. The class does not
     * stop both from naming the same CentroEstoque.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE_DESTINO")
    private CentroEstoque centroEstoqueDestino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE_ORIGEM")
    private com.touchcomp.basementor.model.vo.CentroEstoque centroEstoqueOrigem;

    /**
     * Stores both the date and the time of registration. This class does not fill it on persist.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Lob
    private String observacaoSistema;

    /**
     * Inverse side of TransfEstoqueOSEncOS.transfEstoqueOSSobEnc, so each child must point back
     * through setTransfEstoqueOSSobEnc for its foreign key to be written. All operations cascade,
     * and a child dropped from this list is deleted at flush. The list starts empty, so children
     * can be added to a new header directly.
     */
    @OneToMany(mappedBy = "transfEstoqueOSSobEnc", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TransfEstoqueOSEncOS> transfEstoqueOSEncOS = new ArrayList<>();

    /**
     * Cascade ALL on a many-to-one: persisting this header also persists a new
     * TransferenciaCentroEstoque set here, and removing the header removes that transfer too. For
     * that reason the transfer should not be shared with rows that outlive this header.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_TRANSFERENCIA_CENTRO_EST")
    private TransferenciaCentroEstoque transferenciaCentroEst;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoqueDestino() {
        return centroEstoqueDestino;
    }

    public void setCentroEstoqueDestino(CentroEstoque centroEstoqueDestino) {
        this.centroEstoqueDestino = centroEstoqueDestino;
    }

    public com.touchcomp.basementor.model.vo.CentroEstoque getCentroEstoqueOrigem() {
        return centroEstoqueOrigem;
    }

    public void setCentroEstoqueOrigem(com.touchcomp.basementor.model.vo.CentroEstoque centroEstoqueOrigem) {
        this.centroEstoqueOrigem = centroEstoqueOrigem;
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

    public String getObservacaoSistema() {
        return observacaoSistema;
    }

    public void setObservacaoSistema(String observacaoSistema) {
        this.observacaoSistema = observacaoSistema;
    }

    public List<TransfEstoqueOSEncOS> getTransfEstoqueOSEncOS() {
        return transfEstoqueOSEncOS;
    }

    /**
     * Swaps in a new list without setting the children's back references, so each element must
     * already point to this header.
     */
    public void setTransfEstoqueOSEncOS(List<TransfEstoqueOSEncOS> transfEstoqueOSEncOS) {
        this.transfEstoqueOSEncOS = transfEstoqueOSEncOS;
    }

    public TransferenciaCentroEstoque getTransferenciaCentroEst() {
        return transferenciaCentroEst;
    }

    public void setTransferenciaCentroEst(TransferenciaCentroEstoque transferenciaCentroEst) {
        this.transferenciaCentroEst = transferenciaCentroEst;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved headers (null id) are equal only to themselves.
        if (!(obj instanceof TransfEstoqueOSEnc) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransfEstoqueOSEnc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null, and the hash changes once the header is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset, not the id.
        return descricao;
    }
}
