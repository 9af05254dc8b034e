/*
 * Persistent record that prepares one event before it is generated, linking the company, user,
 * event type, an acquiring customer or supplier, a validity window and the generated ReinfEvento.
 * It also links to six item entities of different kinds, each through its own column. Every
 * association is lazy and stored as an independent nullable foreign key, and the class itself
 * enforces no combination among them. Identity depends only on the generated key.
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
@Table(name = "REINF_PRE_EVENTO")
public class ReinfPreEvento implements InterfaceVO, Serializable {

    /**
     * Key from its own sequence, one value per insert. It remains null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REINF_PRE_EVENTO")
    @SequenceGenerator(name = "GEN_REINF_PRE_EVENTO", sequenceName = "GEN_REINF_PRE_EVENTO", allocationSize = 1)
    @Column(name = "ID_REINF_PRE_EVENTO")
    private Long identificador;

    /**
     * The customer and supplier links are separate nullable columns. Nothing here requires exactly
     * one of them to be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AQUISICAO_CLIENTE")
    private Cliente aquisicaoCliente;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_AQUISICAO_FORNECEDOR")
    private Fornecedor aquisicaoFornecedor;

    /**
     * Both dates keep only the calendar day. The class does not check that the start of validity
     * comes before its end.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFimVal;

    @Temporal(TemporalType.DATE)
    private Date dataInicioValidade;

    /**
     * Stored as a Short flag value. The length attribute affects only string columns, so it has no
     * effect on this numeric column.
     */
    @Column(length = 100)
    private Short desativarEnvio;

    /**
     * Kept in this table's ID_REINF_EVENTO column, separately from ReinfEvento.preEvento. Linking
     * one side does not update the other, so callers set both when both directions must be stored.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REINF_EVENTO")
    private ReinfEvento reinfEvento;

    /**
     * This numeric value and the tipoEventoReinf link below are two separate columns. Neither
     * setter updates the other.
     */
    private Short tipoEvento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EVENTO_REINF")
    private TipoEventoReinf tipoEventoReinf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    /**
     * Lazy company link. It loads on first access and needs an open session to do so.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getAquisicaoCliente() {
        return aquisicaoCliente;
    }

    public void setAquisicaoCliente(Cliente aquisicaoCliente) {
        this.aquisicaoCliente = aquisicaoCliente;
    }

    public Fornecedor getAquisicaoFornecedor() {
        return aquisicaoFornecedor;
    }

    public void setAquisicaoFornecedor(Fornecedor aquisicaoFornecedor) {
        this.aquisicaoFornecedor = aquisicaoFornecedor;
    }

    public Date getDataFimVal() {
        return dataFimVal;
    }

    public void setDataFimVal(Date dataFimVal) {
        this.dataFimVal = dataFimVal;
    }

    public Date getDataInicioValidade() {
        return dataInicioValidade;
    }

    public void setDataInicioValidade(Date dataInicioValidade) {
        this.dataInicioValidade = dataInicioValidade;
    }

    public Short getDesativarEnvio() {
        return desativarEnvio;
    }

    public void setDesativarEnvio(Short desativarEnvio) {
        this.desativarEnvio = desativarEnvio;
    }

    public ReinfEvento getReinfEvento() {
        return reinfEvento;
    }

    public void setReinfEvento(ReinfEvento reinfEvento) {
        this.reinfEvento = reinfEvento;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TipoEventoReinf getTipoEventoReinf() {
        return tipoEventoReinf;
    }

    public void setTipoEventoReinf(TipoEventoReinf tipoEventoReinf) {
        this.tipoEventoReinf = tipoEventoReinf;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Unsaved pre-events equal only themselves. Saved ones compare by key, read through the other
     * side's getter so proxies match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfPreEvento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ReinfPreEvento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the key, or "null" before the record is persisted.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * These six item links are mapped fields like the ones above, so their position below the
     * methods does not affect the mapping. Each has its own nullable join column, and the class
     * does not limit how many are set at once.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_REINF2010")
    private ItemReinf2010 itemReinf2010;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_REINF2020")
    private ItemReinf2020 itemReinf2020;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_REINF4010")
    private ItemReinf4010 itemReinf4010;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_REINF4020")
    private ItemReinf4020 itemReinf4020;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_REINF4020_NAO_IDENT")
    private ItemReinf4020NaoIdentificado itemReinf4020NI;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_REINF4040")
    private ItemReinf4040 itemReinf4040;

    public ItemReinf2010 getItemReinf2010() {
        return itemReinf2010;
    }

    public void setItemReinf2010(ItemReinf2010 itemReinf2010) {
        this.itemReinf2010 = itemReinf2010;
    }

    public ItemReinf2020 getItemReinf2020() {
        return itemReinf2020;
    }

    public void setItemReinf2020(ItemReinf2020 itemReinf2020) {
        this.itemReinf2020 = itemReinf2020;
    }

    public ItemReinf4010 getItemReinf4010() {
        return itemReinf4010;
    }

    public void setItemReinf4010(ItemReinf4010 itemReinf4010) {
        this.itemReinf4010 = itemReinf4010;
    }

    public ItemReinf4020 getItemReinf4020() {
        return itemReinf4020;
    }

    public void setItemReinf4020(ItemReinf4020 itemReinf4020) {
        this.itemReinf4020 = itemReinf4020;
    }

    public ItemReinf4020NaoIdentificado getItemReinf4020NI() {
        return itemReinf4020NI;
    }

    public void setItemReinf4020NI(ItemReinf4020NaoIdentificado itemReinf4020NI) {
        this.itemReinf4020NI = itemReinf4020NI;
    }

    public ItemReinf4040 getItemReinf4040() {
        return itemReinf4040;
    }

    public void setItemReinf4040(ItemReinf4040 itemReinf4040) {
        this.itemReinf4040 = itemReinf4040;
    }
}
