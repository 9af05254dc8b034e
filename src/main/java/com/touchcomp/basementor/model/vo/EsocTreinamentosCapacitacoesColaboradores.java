/*
 * Maps table ESOC_TREIN_CAPAC_COLAB, which links a Colaborador to an EsocTreinamentosCapacitacoes
 * record under an Empresa and adds a registration time and an optimistic-lock version. All three
 * references are lazy many-to-one columns. EsocTreinamentosCapacitacoes keeps no collection of
 * these rows, so they are saved and deleted on their own rather than by cascade from it.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "ESOC_TREIN_CAPAC_COLAB")
public class EsocTreinamentosCapacitacoesColaboradores implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ESOC_TREIN_CAPAC_COLAB gives one id per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_TREIN_CAPAC_COLAB")
    @SequenceGenerator(name = "GEN_ESOC_TREIN_CAPAC_COLAB", sequenceName = "GEN_ESOC_TREIN_CAPAC_COLAB", allocationSize = 1)
    @Column(name = "ID_ESOC_TREIN_CAPAC_COLAB")
    private Long identificador;

    /**
     * Participant, read lazily from ID_COLABORADOR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * Optimistic-lock version, maintained by the provider on each insert and update. A stale copy
     * fails to save instead of overwriting newer data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Company, kept in its own column ID_EMPRESA. Nothing here checks that it matches the company
     * of the linked record.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Column ID_ESOC_TREIN_CAPACITACOES. The parent has no mapping back to this field, so deleting
     * the parent does not remove these rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_TREIN_CAPACITACOES")
    private EsocTreinamentosCapacitacoes esocTreinamentosCapacitacoes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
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

    public EsocTreinamentosCapacitacoes getEsocTreinamentosCapacitacoes() {
        return esocTreinamentosCapacitacoes;
    }

    public void setEsocTreinamentosCapacitacoes(EsocTreinamentosCapacitacoes esocTreinamentosCapacitacoes) {
        this.esocTreinamentosCapacitacoes = esocTreinamentosCapacitacoes;
    }

    /**
     * Matches by id alone, so the same participant linked twice under two ids gives two unequal
     * rows.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocTreinamentosCapacitacoesColaboradores) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocTreinamentosCapacitacoesColaboradores) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Id as text, or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
