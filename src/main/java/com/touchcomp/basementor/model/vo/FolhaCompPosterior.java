package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "FOLHA_COMP_POSTERIOR")
public class FolhaCompPosterior implements InterfaceVO, Serializable {

    /**
     * One value per insert from the GEN_FOLHA_COMP_POSTERIOR sequence, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FOLHA_COMP_POSTERIOR")
    @SequenceGenerator(name = "GEN_FOLHA_COMP_POSTERIOR", sequenceName = "GEN_FOLHA_COMP_POSTERIOR", allocationSize = 1)
    @Column(name = "ID_FOLHA_COMP_POSTERIOR")
    private Long identificador;

    /**
     * Every counter is a nullable Double, so sums done by callers must handle null; a Double can
     * also hold part days such as 2.5.
     */
    private Double afastamentoMesAnterior;

    /**
     * Lazy reference through ID_COLABORADOR; it is fetched on first access, so read it while the
     * persistence context is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    private Double diasAfastados;

    private Double diasDireito;

    private Double diasDireitoMesAnterior;

    private Double diasFerias;

    private Double diasPagosMesAnterior;

    private Double faltas;

    private Double feriasMesAnterior;

    /**
     * Owning side of the link to ApuracaoFolhaCompPosterior; setting this field is what writes
     * ID_APURACAO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO")
    private ApuracaoFolhaCompPosterior apuracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAfastamentoMesAnterior() {
        return afastamentoMesAnterior;
    }

    public void setAfastamentoMesAnterior(Double afastamentoMesAnterior) {
        this.afastamentoMesAnterior = afastamentoMesAnterior;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Double getDiasAfastados() {
        return diasAfastados;
    }

    public void setDiasAfastados(Double diasAfastados) {
        this.diasAfastados = diasAfastados;
    }

    public Double getDiasDireito() {
        return diasDireito;
    }

    public void setDiasDireito(Double diasDireito) {
        this.diasDireito = diasDireito;
    }

    public Double getDiasDireitoMesAnterior() {
        return diasDireitoMesAnterior;
    }

    public void setDiasDireitoMesAnterior(Double diasDireitoMesAnterior) {
        this.diasDireitoMesAnterior = diasDireitoMesAnterior;
    }

    public Double getDiasFerias() {
        return diasFerias;
    }

    public void setDiasFerias(Double diasFerias) {
        this.diasFerias = diasFerias;
    }

    public Double getDiasPagosMesAnterior() {
        return diasPagosMesAnterior;
    }

    public void setDiasPagosMesAnterior(Double diasPagosMesAnterior) {
        this.diasPagosMesAnterior = diasPagosMesAnterior;
    }

    public Double getFaltas() {
        return faltas;
    }

    public void setFaltas(Double faltas) {
        this.faltas = faltas;
    }

    public Double getFeriasMesAnterior() {
        return feriasMesAnterior;
    }

    public void setFeriasMesAnterior(Double feriasMesAnterior) {
        this.feriasMesAnterior = feriasMesAnterior;
    }

    public ApuracaoFolhaCompPosterior getApuracao() {
        return apuracao;
    }

    public void setApuracao(ApuracaoFolhaCompPosterior apuracao) {
        this.apuracao = apuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two distinct objects with id 3 are equal, but one with a null id is equal only to
        // itself.
        if (!(obj instanceof FolhaCompPosterior) || identificador == null) {
            return false;
        }
        return identificador.equals(((FolhaCompPosterior) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 while identificador is null and the Long's hash after that,
        // e.g. 12 for id 12, so the hash follows the id once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, e.g. "42", or the text "null" before one is assigned.
        return String.valueOf(identificador);
    }
}
