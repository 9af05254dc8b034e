/*
 * Maps one row of ROTEIRO_PRODUCAO_GR_COR, which links a RoteiroProducao to a GradeCor through two
 * lazy foreign keys. A new instance has a null id until the persistence provider inserts it and
 * takes the next value of GEN_ROTEIRO_PRODUCAO_GR_COR. Equality, hash and text form are all
 * derived from that id alone, so the two links play no part in them.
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
@Table(name = "ROTEIRO_PRODUCAO_GR_COR")
public class RoteiroProducaoGrCor implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes each insert fetch exactly one value from the sequence, so no block
     * of ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTEIRO_PRODUCAO_GR_COR")
    @SequenceGenerator(name = "GEN_ROTEIRO_PRODUCAO_GR_COR", sequenceName = "GEN_ROTEIRO_PRODUCAO_GR_COR", allocationSize = 1)
    @Column(name = "ID_ROTEIRO_PRODUCAO_GR_COR")
    private Long identificador;

    /**
     * Lazy: the GradeCor is read only on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private RoteiroProducao roteiroProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself. Another unsaved instance with the same
        // GradeCor and route is still unequal.
        if (!(obj instanceof RoteiroProducaoGrCor) || identificador == null) {
            return false;
        }
        return identificador.equals(((RoteiroProducaoGrCor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null and the Long's own hash after insert.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved instance, since String.valueOf(Object) turns null into that
        // text.
        return String.valueOf(identificador);
    }
}
