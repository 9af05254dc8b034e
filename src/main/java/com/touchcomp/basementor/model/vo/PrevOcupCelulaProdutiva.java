/*
 * Maps one row of PREV_OCUP_CELULA_PRODUTIVA as a JPA entity that holds a time window and two hour
 * figures. The row is tied to a CelulaProdutiva, a PeriodoProducao, a SubdivisaoOSProdLinhaProd
 * and a SubdivisaoOSProdSobEnc. No setter checks its argument, so any of these may be left null.
 * The class has no logic beyond its accessors, and equals, hashCode and toString all rest on the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "PREV_OCUP_CELULA_PRODUTIVA")
public class PrevOcupCelulaProdutiva implements InterfaceVO, Serializable {

    /**
     * The key comes from the database sequence GEN_PREV_OCUP_CELULA_PRODUTIVA and stays null until
     * the provider persists the entity. allocationSize 1 makes each insert take a single next
     * value instead of reserving a block of values in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREV_OCUP_CELULA_PRODUTIVA")
    @SequenceGenerator(name = "GEN_PREV_OCUP_CELULA_PRODUTIVA", sequenceName = "GEN_PREV_OCUP_CELULA_PRODUTIVA", allocationSize = 1)
    @Column(name = "ID_PREV_OCUP_CELULA_PRODUTIVA")
    private Long identificador;

    /**
     * LAZY overrides the eager default of a many-to-one and asks the provider to put off reading
     * the referenced row until it is accessed. The foreign key sits in ID_CELULA_PRODUTIVA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicial;

    /**
     * Both hour counts are boxed Doubles, so an unset value is stored as SQL NULL rather than 0.
     */
    private Double numeroHoras;

    private Double numeroHorasEficEsperada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PERIODO_PRODUCAO")
    private PeriodoProducao periodoProducao;

    /**
     * These are two separate foreign keys to two different subdivision types. The class does not
     * require either one, or only one, to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBDIVISAO_OS_LIN_PROD")
    private SubdivisaoOSProdLinhaProd subdivisaoOsLinProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUBDIVISAO_OS_SOB_ENC")
    private SubdivisaoOSProdSobEnc subdivisaoOsSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Double getNumeroHoras() {
        return numeroHoras;
    }

    public void setNumeroHoras(Double numeroHoras) {
        this.numeroHoras = numeroHoras;
    }

    public Double getNumeroHorasEficEsperada() {
        return numeroHorasEficEsperada;
    }

    public void setNumeroHorasEficEsperada(Double numeroHorasEficEsperada) {
        this.numeroHorasEficEsperada = numeroHorasEficEsperada;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public SubdivisaoOSProdLinhaProd getSubdivisaoOsLinProd() {
        return subdivisaoOsLinProd;
    }

    public void setSubdivisaoOsLinProd(SubdivisaoOSProdLinhaProd subdivisaoOsLinProd) {
        this.subdivisaoOsLinProd = subdivisaoOsLinProd;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOsSobEnc() {
        return subdivisaoOsSobEnc;
    }

    public void setSubdivisaoOsSobEnc(SubdivisaoOSProdSobEnc subdivisaoOsSobEnc) {
        this.subdivisaoOsSobEnc = subdivisaoOsSobEnc;
    }

    /**
     * An unsaved instance, whose identificador is null, equals only itself. Two saved instances
     * are equal when their identifiers match. instanceof also accepts subclasses, and the other
     * side's id is read through its getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrevOcupCelulaProdutiva) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevOcupCelulaProdutiva) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 while identificador is null, so the hash changes at persist: 0
     * before saving, 42 after the row gets id 42. An instance put in a HashSet before saving is
     * not found there afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf turns a null identificador into the text "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
