package mentorcore.utilities.impl.pedido;

public class UtilityPedido {
}
