/*
 * Maps one DESCRICAO_ATIVIDADES_COLAB row: a Colaborador, a start and end date, a 400-character
 * descricaoAtividades text, a medicaoIntensidade text and a utilizaEPI flag. A @Version timestamp
 * guards concurrent updates, and equality, hashing and toString depend only on the
 * sequence-generated identificador.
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
@Table(name = "DESCRICAO_ATIVIDADES_COLAB")
public class DescricaoAtividadesColaboradores implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DESCRICAO_ATIVIDADES_COLAB")
    @SequenceGenerator(name = "GEN_DESCRICAO_ATIVIDADES_COLAB", sequenceName = "GEN_DESCRICAO_ATIVIDADES_COLAB", allocationSize = 1)
    @Column(name = "ID_DESCRICAO_ATIVIDADES_COLAB")
    private Long identificador;

    /**
     * Optimistic lock: the provider stamps this value on each update and rejects, with an
     * OptimisticLockException, an update whose version no longer matches the stored row; a value
     * set through setDataAtualizacao is the one compared on the next update.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day here, unlike the two period fields, which store only the
     * date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The column is sized for 400 characters, and the setter does not check length, so a longer
     * string fails when the row is written rather than when it is set.
     */
    @Column(length = 400)
    private String descricaoAtividades;

    @Column(length = 100)
    private String medicaoIntensidade;

    /**
     * Both period dates are nullable and are not compared with each other anywhere in this class.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoFinal;

    @Temporal(TemporalType.DATE)
    private Date periodoInicial;

    /**
     * Nullable Short; unboxing a null value to short throws NullPointerException.
     */
    private Short utilizaEPI;

    /**
     * Loaded lazily on first access, which requires an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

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

    public String getDescricaoAtividades() {
        return descricaoAtividades;
    }

    public void setDescricaoAtividades(String descricaoAtividades) {
        this.descricaoAtividades = descricaoAtividades;
    }

    public String getMedicaoIntensidade() {
        return medicaoIntensidade;
    }

    public void setMedicaoIntensidade(String medicaoIntensidade) {
        this.medicaoIntensidade = medicaoIntensidade;
    }

    public Date getPeriodoFinal() {
        return periodoFinal;
    }

    public void setPeriodoFinal(Date periodoFinal) {
        this.periodoFinal = periodoFinal;
    }

    public Date getPeriodoInicial() {
        return periodoInicial;
    }

    public void setPeriodoInicial(Date periodoInicial) {
        this.periodoInicial = periodoInicial;
    }

    public Short getUtilizaEPI() {
        return utilizaEPI;
    }

    public void setUtilizaEPI(Short utilizaEPI) {
        this.utilizaEPI = utilizaEPI;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador makes an unsaved record equal only to itself.
        if (!(obj instanceof DescricaoAtividadesColaboradores) || identificador == null) {
            return false;
        }
        return identificador.equals(((DescricaoAtividadesColaboradores) obj).getIdentificador());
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
