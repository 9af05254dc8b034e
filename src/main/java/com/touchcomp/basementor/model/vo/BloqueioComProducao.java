/*
 * JPA entity for BLOQUEIO_COM_PRODUCAO that records one dataBloqueio date for an Empresa. It is
 * linked to a BloqueioGeral and to an IntegracaoComunicadoProducao. All three relations are lazy
 * many-to-one references whose foreign keys live in this table. The id comes from its own sequence
 * on insert.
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
@Table(name = "BLOQUEIO_COM_PRODUCAO")
public class BloqueioComProducao implements InterfaceVO, Serializable {

    /**
     * Each insert uses exactly one value of GEN_BLOQUEIO_COM_PRODUCAO, and nothing is
     * pre-allocated in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BLOQUEIO_COM_PRODUCAO")
    @SequenceGenerator(name = "GEN_BLOQUEIO_COM_PRODUCAO", sequenceName = "GEN_BLOQUEIO_COM_PRODUCAO", allocationSize = 1)
    @Column(name = "ID_BLOQUEIO_COM_PRODUCAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BLOQUEIO_GERAL")
    private BloqueioGeral bloqueioGeral;

    /**
     * Only the calendar date is kept, because the DATE mapping discards the time of day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBloqueio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The join column name differs from the field name. Native SQL must use
     * ID_INTEG_COMUNICADO_PRODUCAO, while JPQL uses integracaoComunicadoProducao.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEG_COMUNICADO_PRODUCAO")
    private IntegracaoComunicadoProducao integracaoComunicadoProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BloqueioGeral getBloqueioGeral() {
        return bloqueioGeral;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    public Date getDataBloqueio() {
        return dataBloqueio;
    }

    public void setDataBloqueio(Date dataBloqueio) {
        this.dataBloqueio = dataBloqueio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public IntegracaoComunicadoProducao getIntegracaoComunicadoProducao() {
        return integracaoComunicadoProducao;
    }

    public void setIntegracaoComunicadoProducao(IntegracaoComunicadoProducao integracaoComunicadoProducao) {
        this.integracaoComunicadoProducao = integracaoComunicadoProducao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id here means the instance is unsaved, and such an instance only ever equals
        // itself.
        if (!(obj instanceof BloqueioComProducao) || identificador == null) {
            return false;
        }
        // Reads the other id through the getter, so a subclass instance that passes instanceof,
        // such as a lazy proxy, compares by the id it reports.
        return identificador.equals(((BloqueioComProducao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal ids give equal hashes. The hash moves from 0 to the
        // id's hash when the id is assigned, so add the entity to hash-based sets after persisting
        // it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
