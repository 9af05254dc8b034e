/*
 * Maps a row of ENCERRAMENTO_CONTABIL_ITEM to a JPA entity whose only data are links to four other
 * entities: a CentroResultadoContFin, an Empresa, a LoteLancLucroPrejuizo and a LoteLancRes, each
 * through its own foreign-key column. Besides these it holds only its sequence-generated
 * identificador, which equals, hashCode and toString use as the sole identity.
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
@Table(name = "ENCERRAMENTO_CONTABIL_ITEM")
public class EncerramentoContabilItem implements InterfaceVO, Serializable {

    /**
     * One value from GEN_ENCERRAMENTO_CONTABIL_ITEM per insert, since allocationSize is 1. The
     * field stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ENCERRAMENTO_CONTABIL_ITEM")
    @SequenceGenerator(name = "GEN_ENCERRAMENTO_CONTABIL_ITEM", sequenceName = "GEN_ENCERRAMENTO_CONTABIL_ITEM", allocationSize = 1)
    @Column(name = "ID_ENCERRAMENTO_CONTABIL_ITEM")
    private Long identificador;

    /**
     * All four links are lazy many-to-one. Each target row is fetched on first use, and this side
     * owns the foreign key, so setting the field is what writes the column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_RESULTADO_CONT_FIN")
    private CentroResultadoContFin centroResultadoContFin;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_LANC_LUCRO_PREJUIZO")
    private LoteLancLucroPrejuizo loteLancLucroPrejuizo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_LANC_RES")
    private LoteLancRes loteLancRes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public LoteLancLucroPrejuizo getLoteLancLucroPrejuizo() {
        return loteLancLucroPrejuizo;
    }

    public void setLoteLancLucroPrejuizo(LoteLancLucroPrejuizo loteLancLucroPrejuizo) {
        this.loteLancLucroPrejuizo = loteLancLucroPrejuizo;
    }

    public LoteLancRes getLoteLancRes() {
        return loteLancRes;
    }

    public void setLoteLancRes(LoteLancRes loteLancRes) {
        this.loteLancRes = loteLancRes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances, whose identificador is null, equal nothing but themselves, since the
        // reference check above is the only way past this line.
        if (!(obj instanceof EncerramentoContabilItem) || identificador == null) {
            return false;
        }
        return identificador.equals(((EncerramentoContabilItem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while identificador is null and a different value once persisted, so a
        // hash-based collection filled before persisting still files the instance under its old
        // hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
