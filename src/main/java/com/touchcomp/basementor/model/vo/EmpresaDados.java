package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Settings of a company, such as its time zone.
 */
@Entity
@Table(name = "EMPRESA_DADOS")
public class EmpresaDados implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EMPRESA_DADOS")
    @SequenceGenerator(name = "GEN_EMPRESA_DADOS", sequenceName = "GEN_EMPRESA_DADOS", allocationSize = 1)
    private Long identificador;

    private Short tipoFusoHorario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUSO_HORARIO")
    private FusoHorario fusoHorario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoFusoHorario() {
        return tipoFusoHorario;
    }

    public void setTipoFusoHorario(Short tipoFusoHorario) {
        this.tipoFusoHorario = tipoFusoHorario;
    }

    public FusoHorario getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(FusoHorario fusoHorario) {
        this.fusoHorario = fusoHorario;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmpresaDados) || identificador == null) {
            return false;
        }
        return identificador.equals(((EmpresaDados) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
