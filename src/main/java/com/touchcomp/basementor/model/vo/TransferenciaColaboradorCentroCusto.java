/*
 * Maps a TRANS_COLAB_CENTRO_CUSTO header that ties an origem and a destino CentroCusto, an Empresa
 * and a periodo to a list of ItemTransferenciaColaboradorCentroCusto lines. The lines are saved
 * and removed through this header's list. A @Version timestamp blocks overwriting a newer copy,
 * and equality and hashing rest only on identificador.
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
@Table(name = "TRANS_COLAB_CENTRO_CUSTO")
public class TransferenciaColaboradorCentroCusto implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANS_COLAB_CENTRO_CUSTO")
    @SequenceGenerator(name = "GEN_TRANS_COLAB_CENTRO_CUSTO", sequenceName = "GEN_TRANS_COLAB_CENTRO_CUSTO", allocationSize = 1)
    @Column(name = "ID_TRANS_COLAB_CENTRO_CUSTO")
    private Long identificador;

    /**
     * The provider maintains this value: each update checks it against the stored one and fails
     * with an optimistic lock error when another transaction changed the row first.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * destino (ID_DESTINO) and origem (ID_ORIGEM) both reference CentroCusto without cascade, so
     * both must already be persisted when the header is flushed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESTINO")
    private CentroCusto destino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The item side's transferenciaColaboradorCentroCusto field owns the foreign key, so each line
     * added here must point back to this header. A line taken out of the list is deleted, and
     * removing the header removes every line.
     */
    @OneToMany(mappedBy = "transferenciaColaboradorCentroCusto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemTransferenciaColaboradorCentroCusto> itemColaboradorCentroCusto = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORIGEM")
    private com.touchcomp.basementor.model.vo.CentroCusto origem;

    /**
     * periodo keeps only the day part, because TemporalType.DATE drops the time.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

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

    public CentroCusto getDestino() {
        return destino;
    }

    public void setDestino(CentroCusto destino) {
        this.destino = destino;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemTransferenciaColaboradorCentroCusto> getItemColaboradorCentroCusto() {
        return itemColaboradorCentroCusto;
    }

    /**
     * Replacing the list swaps the whole collection. Lines in the new list still need their
     * back-reference set to this header to be linked on save.
     */
    public void setItemColaboradorCentroCusto(List<ItemTransferenciaColaboradorCentroCusto> itemColaboradorCentroCusto) {
        this.itemColaboradorCentroCusto = itemColaboradorCentroCusto;
    }

    public com.touchcomp.basementor.model.vo.CentroCusto getOrigem() {
        return origem;
    }

    public void setOrigem(com.touchcomp.basementor.model.vo.CentroCusto origem) {
        this.origem = origem;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    /**
     * An unsaved header, one with a null identificador, is equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferenciaColaboradorCentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransferenciaColaboradorCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
