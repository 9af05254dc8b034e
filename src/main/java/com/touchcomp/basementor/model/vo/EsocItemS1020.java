/*
 * Maps ESOC_ITEM_S1020, a row made of lazy many-to-one links: an EsocS1010 parent, plus a
 * FeriasColaborador, MovimentoFolha, Recisao, RescisaoComplementar and
 * TerminoTrabalhadorSemVinculo. Each link has its own foreign key column and getter/setter pair.
 * The class sets none of them itself. Equality, hash and text form depend only on the generated
 * key.
 */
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
@Table(name = "ESOC_ITEM_S1020")
public class EsocItemS1020 implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, so the key stays null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_ITEM_S1020")
    @SequenceGenerator(name = "GEN_ESOC_ITEM_S1020", sequenceName = "GEN_ESOC_ITEM_S1020", allocationSize = 1)
    @Column(name = "ID_ESOC_ITEM_S1020")
    private Long identificador;

    /**
     * Typed EsocS1010 and joined through ID_ESOC_S1020. Its accessors keep the esocS1020 name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_S1020")
    private EsocS1010 esocS1020;

    /**
     * Lazy link through ID_FERIAS_COLABORADOR, fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FERIAS_COLABORADOR")
    private FeriasColaborador feriasColaborador;

    /**
     * Lazy link through ID_MOVIMENTO_FOLHA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private MovimentoFolha movimentoFolha;

    /**
     * Holds a Recisao through ID_RESCISAO. The field and accessors use the rescisao spelling.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RESCISAO")
    private Recisao rescisao;

    /**
     * Lazy link through ID_RESCISAO_COMPLEMENTAR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RESCISAO_COMPLEMENTAR")
    private RescisaoComplementar rescisaoComplementar;

    /**
     * Lazy link through ID_TERMINO_TRAB_SEM_VINCULO. Reading any of these lazy links outside a
     * persistence context may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TERMINO_TRAB_SEM_VINCULO")
    private TerminoTrabalhadorSemVinculo terminoTrabSemVinculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocS1010 getEsocS1020() {
        return esocS1020;
    }

    public void setEsocS1020(EsocS1010 esocS1020) {
        this.esocS1020 = esocS1020;
    }

    public FeriasColaborador getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public Recisao getRescisao() {
        return rescisao;
    }

    public void setRescisao(Recisao rescisao) {
        this.rescisao = rescisao;
    }

    public RescisaoComplementar getRescisaoComplementar() {
        return rescisaoComplementar;
    }

    public void setRescisaoComplementar(RescisaoComplementar rescisaoComplementar) {
        this.rescisaoComplementar = rescisaoComplementar;
    }

    public TerminoTrabalhadorSemVinculo getTerminoTrabSemVinculo() {
        return terminoTrabSemVinculo;
    }

    public void setTerminoTrabSemVinculo(TerminoTrabalhadorSemVinculo terminoTrabSemVinculo) {
        this.terminoTrabSemVinculo = terminoTrabSemVinculo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for other types and unsaved items. Otherwise keys decide, so 15 matches
        // 15.
        if (!(obj instanceof EsocItemS1020) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocItemS1020) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null, so the hash changes once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved item.
        return String.valueOf(identificador);
    }
}
