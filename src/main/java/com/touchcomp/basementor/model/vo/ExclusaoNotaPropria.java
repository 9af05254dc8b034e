package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "EXCLUSAO_NOTA_PROPRIA")
public class ExclusaoNotaPropria implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EXCLUSAO_NOTA_PROPRIA")
    @SequenceGenerator(name = "GEN_EXCLUSAO_NOTA_PROPRIA", sequenceName = "GEN_EXCLUSAO_NOTA_PROPRIA", allocationSize = 1)
    @Column(name = "ID_EXCLUSAO_NOTA_PROPRIA")
    private Long identificador;

    @Column(length = 100)
    private String inutilizacaoNumNfe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getInutilizacaoNumNfe() {
        return inutilizacaoNumNfe;
    }

    public void setInutilizacaoNumNfe(String inutilizacaoNumNfe) {
        this.inutilizacaoNumNfe = inutilizacaoNumNfe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExclusaoNotaPropria) || identificador == null) {
            return false;
        }
        return identificador.equals(((ExclusaoNotaPropria) obj).getIdentificador());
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
