/*
 * Records a QUITACAO_UM_TERCO_FERIAS entry for an Empresa with a dataPagamento. It groups the
 * FeriasQuitacaoUmTerco rows it covers in an owned list, and those rows point back through their
 * quitacao field. The list cascades every operation and removes orphans. Saving or deleting this
 * record saves or deletes those rows, and a row dropped from the list is deleted. dataAtualizacao
 * is the optimistic-lock version and dataCadastro a full timestamp; identity rests on the
 * sequence-generated identificador.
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
@Table(name = "QUITACAO_UM_TERCO_FERIAS")
public class QuitacaoUmTercoFerias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_QUITACAO_UM_TERCO_FERIAS")
    @SequenceGenerator(name = "GEN_QUITACAO_UM_TERCO_FERIAS", sequenceName = "GEN_QUITACAO_UM_TERCO_FERIAS", allocationSize = 1)
    @Column(name = "ID_QUITACAO_UM_TERCO_FERIAS")
    private Long identificador;

    /**
     * Managed by the provider as the optimistic-lock version. Each update replaces it, and an
     * update carrying a stale value is rejected instead of overwriting.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the day, so any time part set on the Date is lost after a
     * round trip through the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy means FeriasQuitacaoUmTerco.quitacao owns the foreign key. Each row added here
     * needs that field set to this record, or the link is not stored.
     */
    @OneToMany(mappedBy = "quitacao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FeriasQuitacaoUmTerco> feriasQuitadas = new ArrayList<>();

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

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FeriasQuitacaoUmTerco> getFeriasQuitadas() {
        return feriasQuitadas;
    }

    public void setFeriasQuitadas(List<FeriasQuitacaoUmTerco> feriasQuitadas) {
        this.feriasQuitadas = feriasQuitadas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuitacaoUmTercoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((QuitacaoUmTercoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id; the text is null before the first save.
        return String.valueOf(identificador);
    }
}
