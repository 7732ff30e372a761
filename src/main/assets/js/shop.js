document.documentElement.className += " shop-offline";
