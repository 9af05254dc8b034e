/*
 * Persists one entry of a DiagnosticoOS as a row of ITEM_DIAGNOSTICO_OS. The entry points to a
 * TipoDiagnosticoOS, a CelulaProdutiva and a GradeCor, and carries a free-text observacao. All
 * four references are lazy many-to-one links, so their rows load on first access. Equality, hash
 * and text form depend only on the generated key.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_DIAGNOSTICO_OS")
public class ItemDiagnosticoOS implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_ITEM_DIAGNOSTICO_OS with allocationSize 1 yields one id per insert, and the key
     * is null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_DIAGNOSTICO_OS")
    @SequenceGenerator(name = "GEN_ITEM_DIAGNOSTICO_OS", sequenceName = "GEN_ITEM_DIAGNOSTICO_OS", allocationSize = 1)
    @Column(name = "ID_ITEM_DIAGNOSTICO_OS")
    private Long identificador;

    /**
     * This lazy reference is read on first access, which may need an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DIAGNOSTICO_OS")
    private TipoDiagnosticoOS tipoDiagnosticoOS;

    /**
     * This is the owning link to the parent DiagnosticoOS through ID_DIAGNOSTICO_OS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DIAGNOSTICO_OS")
    private DiagnosticoOS diagnosticoOS;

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

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public TipoDiagnosticoOS getTipoDiagnosticoOS() {
        return tipoDiagnosticoOS;
    }

    public void setTipoDiagnosticoOS(TipoDiagnosticoOS tipoDiagnosticoOS) {
        this.tipoDiagnosticoOS = tipoDiagnosticoOS;
    }

    public DiagnosticoOS getDiagnosticoOS() {
        return diagnosticoOS;
    }

    public void setDiagnosticoOS(DiagnosticoOS diagnosticoOS) {
        this.diagnosticoOS = diagnosticoOS;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key only the same instance matches, so new entries stay distinct in sets.
        if (!(obj instanceof ItemDiagnosticoOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemDiagnosticoOS) obj).getIdentificador());
    }

    /**
     * Returns 0 while the key is null, and the hash changes once the key is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
